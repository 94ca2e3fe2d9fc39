/*
 * Loads the offer for a hash once at construction, works out the viewer's role and hint text from
 * the offer's booking, and publishes the result as a StateFlow of BookingStornoFragmentUiState.
 * The loaded offer is also exposed separately as LiveData. Cancellation goes through submit, which
 * sets isBusy around the repository call and reports the outcome through a callback. The nested
 * Factory builds the model from the repositories held by KnowsApplication.
 */
package ch.knows.app.content.offer.booking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import ch.knows.app.R
import ch.knows.app.content.KnowsApplication
import ch.knows.app.data.BookingRepository
import ch.knows.app.data.GenericResult
import ch.knows.app.data.OfferRepository
import ch.knows.app.data.UserRepository
import ch.knows.app.data.api.offer.DetailOffer
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Rolle wird aus Stornierer ermittelt: Kunde -> "customer", sonst "provider".
class BookingStornoFragmentViewModel(
    private val offerHash: String,
    private val bookingIdentifier: Int,
    private val userRepository: UserRepository,
    private val offerRepository: OfferRepository,
    private val bookingRepository: BookingRepository,
) : ViewModel() {

    /**
     * The role is derived from whatever value this holds when init reaches it; later changes to
     * the current user do not recompute it.
     */
    val currentUser = userRepository.currentUser

    private val _uiState = MutableStateFlow(BookingStornoFragmentUiState())
    val uiState: StateFlow<BookingStornoFragmentUiState> = _uiState.asStateFlow()

    private val _offer = MutableLiveData<DetailOffer>()
    val offer: LiveData<DetailOffer>
        get() = _offer

    init {
        // Any failure, including the booking mismatch below, only clears isBusy: offerTitle, role
        // and booking keep their previous values and no error reaches the UI.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> _uiState.update { it.copy(isBusy = false) } }) {
            val loadedOffer = offerRepository.findByHash(offerHash)
            // Posted before the booking check, so observers of offer receive it even when the load
            // aborts afterwards.
            _offer.postValue(loadedOffer)

            var nextState = _uiState.value.copy(
                isBusy = false,
                offerTitle = loadedOffer.title
            )
            val user = currentUser.value
            // With no current user, or an offer without a booking, only offerTitle and isBusy
            // change.
            if (user != null) {
                loadedOffer.booking?.let { booking ->
                    if (booking.identifier != bookingIdentifier) {
                        // A booking whose identifier differs from bookingIdentifier aborts the
                        // whole load, so even the title is dropped.
                        throw RuntimeException()
                    }
                    nextState = nextState.copy(booking = booking)
                    nextState = if (loadedOffer.customerIdentifier == user.identifier) {
                        nextState.copy(role = "customer", descriptionTextId = R.string.job_storno_hint_kunde)
                    } else {
                        nextState.copy(role = "provider", descriptionTextId = R.string.job_storno_hint_anbieter)
                    }
                }
            }
            // The state is written in one step, so collectors never see a title without its
            // matching role and hint.
            _uiState.update { nextState }
        }
    }

    /**
     * Success carries the string returned by cancel; any exception becomes an Error. The callback
     * runs before isBusy is cleared.
     */
    fun submit(reason: String, description: String, callback: (GenericResult<String>) -> Unit) {
        _uiState.update { it.copy(isBusy = true) }
        viewModelScope.launch {
            try {
                val response = bookingRepository.cancel(bookingIdentifier, reason, description)
                callback(GenericResult.Success(response))
            } catch (e: Exception) {
                callback(GenericResult.Error(e))
            }
            // Reached after both branches, so the busy flag is reset whether the cancel succeeded
            // or failed.
            _uiState.update { it.copy(isBusy = false) }
        }
    }

    companion object {
        class Factory(private val offerHash: String, private val bookingIdentifier: Int) :
            ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                // Only this exact class is built here; any other class goes to the default create.
                if (modelClass == BookingStornoFragmentViewModel::class.java) {
                    // The application must be a KnowsApplication, otherwise this cast throws.
                    val app = (extras[AndroidViewModelFactory.APPLICATION_KEY] as KnowsApplication)
                    return BookingStornoFragmentViewModel(
                        offerHash,
                        bookingIdentifier,
                        app.userRepository,
                        app.offerRepository,
                        app.bookingRepository,
                    ) as T
                }
                return super.create(modelClass, extras)
            }
        }
    }
}
