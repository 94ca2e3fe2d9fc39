/*
 * Holds the current user's offers for a screen, narrowed by a status filter, plus a busy flag in
 * uiState. Construction starts a first load, and filterByStatus changes the filter and reloads.
 * Each load fetches from offerRepository.getMine in viewModelScope, filters by the current status,
 * posts the result to offers and sets isBusy around the work. The companion factory builds the
 * dependencies from the application.
 */
package ch.knows.app.content.profil.offer

import android.content.SharedPreferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import ch.knows.app.R
import ch.knows.app.content.KnowsApplication
import ch.knows.app.data.OfferRepository
import ch.knows.app.data.api.ApiService
import ch.knows.app.data.api.offer.ListOffer
import ch.knows.app.data.api.offer.OfferApi
import ch.knows.app.data.api.offer.OfferStatus
import ch.knows.app.helper.Environment

import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MyOffersFragmentViewModel(
    private val offerApi: OfferApi,
    private val settings: SharedPreferences,
    private val offerRepository: OfferRepository,
) :
    ViewModel() {

    /**
     * Starts at ALL, so the load started from init posts the unfiltered list.
     */
    private val _statusFilter = MutableLiveData<OfferStatusFilter>(OfferStatusFilter.ALL)
    private val _offers = MutableLiveData<List<ListOffer>>()
    /**
     * Changed only through update with copy, so any other state fields survive each change.
     */
    private val _uiState: MutableStateFlow<MyOffersFragmentViewModelUiState> =
        MutableStateFlow(MyOffersFragmentViewModelUiState())

    val statusFilter: LiveData<OfferStatusFilter> get() = _statusFilter

    val offers: LiveData<List<ListOffer>> get() = _offers

    val uiState: StateFlow<MyOffersFragmentViewModelUiState> = _uiState.asStateFlow()

    init {
        // Fetching begins at construction, so a newly created model already reports busy.
        loadOffers()
    }

    fun loadOffers() {
        // Set before launching, so observers see busy before the coroutine runs.
        _uiState.update { currentUiState ->
            currentUiState.copy(isBusy = true)
        }

        viewModelScope.launch {
            try {
                val offers=offerRepository.getMine()

                if (statusFilter.value == OfferStatusFilter.ALL) {
                    // postValue delivers the list to observers asynchronously on the main thread.
                    _offers.postValue(offers)
                } else {
                    // With PUBLISHED selected, an offer whose status equals
                    // OfferStatus.PUBLISHED.value is kept and a draft is dropped; the ALL and null
                    // arms keep nothing.
                    val filteredOffers = offers.filter {
                        when (_statusFilter.value) {
                            OfferStatusFilter.ALL -> false
                            OfferStatusFilter.DRAFTS -> it.status == OfferStatus.DRAFT.value
                            OfferStatusFilter.PUBLISHED -> it.status == OfferStatus.PUBLISHED.value
                            OfferStatusFilter.BOOKED -> it.status == OfferStatus.BOOKED.value
                            OfferStatusFilter.CLOSED -> it.status == OfferStatus.CLOSED.value
                            OfferStatusFilter.ARCHIVED -> it.status == OfferStatus.ARCHIVED.value
                            null -> false
                        }
                    }
                    _offers.postValue(filteredOffers)

                }

            } catch (e: Exception) {
                // A failed fetch is only recorded, and offers keeps its previous list.
                FirebaseCrashlytics.getInstance().recordException(e)
            } finally {
                // Runs on success and failure alike, so isBusy is always cleared after the fetch
                // ends.
                _uiState.update { currentUiState ->
                    currentUiState.copy(isBusy = false)
                }
            }
        }
    }


    fun filterByStatus(status: OfferStatusFilter) {
        // Picking the active filter again does nothing and avoids a repeat fetch.
        if (_statusFilter.value == status)
            return

        // Assigned before loadOffers so the reload filters by the new status; setValue must be
        // called on the main thread.
        _statusFilter.value = status

        loadOffers()
    }

    companion object {
        val factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                // The cast throws if the extras lack APPLICATION_KEY or the application is not a
                // KnowsApplication.
                val application =
                    this[APPLICATION_KEY] as KnowsApplication
                val url = application.getString(R.string.env_API_URL)
                val offerApi = ApiService.getServiceClient(OfferApi::class.java, url)
                val settings = Environment.getSharedPreferences(application)
                // The API client is built from the env_API_URL string resource, while offers come
                // from the application's shared offerRepository.
                MyOffersFragmentViewModel(offerApi, settings, application.offerRepository)
            }
        }
    }


}
