/*
 * Backs the offer detail screen by loading an offer by hash into LiveData and keeping busy and
 * collapse flags in a StateFlow of UI state. loadOffer, removeOffer and removeBid each set isBusy
 * before launching their coroutine and clear it once the repository call finishes or fails. The
 * two remove calls report through a callback, as Success or Error, rather than through state.
 * removeOffer also replaces the shown offer with the one the repository returns.
 */
package ch.knows.app.content.offer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import ch.knows.app.content.KnowsApplication
import ch.knows.app.data.BidRepository
import ch.knows.app.data.GenericResult
import ch.knows.app.data.OfferRepository
import ch.knows.app.data.UserRepository
import ch.knows.app.data.api.offer.Alert
import ch.knows.app.data.api.offer.DetailOffer
import ch.knows.app.data.model.AppUser
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OfferFragmentViewModel(
    private val offerRepository: OfferRepository,
    private val bidRepository: BidRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    companion object {
        val factory = viewModelFactory {
            initializer {
                val application = this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as KnowsApplication
                OfferFragmentViewModel(
                    application.offerRepository,
                    application.bidRepository,
                    application.userRepository
                )
            }
        }
    }

    private val _uiState = MutableStateFlow(OfferFragmentUiState())
    val uiState: StateFlow<OfferFragmentUiState> = _uiState.asStateFlow()

    private val _offer = MutableLiveData<DetailOffer?>()
    val offer: LiveData<DetailOffer?> = _offer

    /**
     * Passed straight through from the repository, so every collector sees the same current user.
     */
    val currentUser: StateFlow<AppUser?> = userRepository.currentUser

    fun loadOffer(hash: String) {
        _uiState.update { it.copy(isBusy = true) }
        viewModelScope.launch {
            try {
                _offer.value = offerRepository.findByHash(hash)
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
                // observers stop the refresh spinner, so they are told about the failed load too
                _offer.value = _offer.value
            }
            _uiState.update { it.copy(isBusy = false) }
        }
    }

    fun toggleTags() {
        // Each toggle flips only its own flag; the other fields are copied unchanged.
        _uiState.update { it.copy(tagsIsCollapsed = !it.tagsIsCollapsed) }
    }

    fun toggleMedias() {
        _uiState.update { it.copy(mediaIsCollapsed = !it.mediaIsCollapsed) }
    }

    fun removeOffer(offer: DetailOffer, callback: (GenericResult<Alert>) -> Unit) {
        _uiState.update { it.copy(isBusy = true) }
        viewModelScope.launch {
            try {
                val result = offerRepository.removeOffer(offer)
                _offer.value = result.offer
                // The callback runs on viewModelScope's main thread before isBusy is cleared. On
                // failure the shown offer stays as it was.
                callback(GenericResult.Success(result.alert))
            } catch (e: Exception) {
                callback(GenericResult.Error(e))
            }
            _uiState.update { it.copy(isBusy = false) }
        }
    }

    fun removeBid(bidIdentifier: Int, callback: (GenericResult<String>) -> Unit) {
        _uiState.update { it.copy(isBusy = true) }
        viewModelScope.launch {
            try {
                // Only reports the repository's string result; the loaded offer is left unchanged.
                callback(GenericResult.Success(bidRepository.removeBid(bidIdentifier)))
            } catch (e: Exception) {
                callback(GenericResult.Error(e))
            }
            _uiState.update { it.copy(isBusy = false) }
        }
    }
}
