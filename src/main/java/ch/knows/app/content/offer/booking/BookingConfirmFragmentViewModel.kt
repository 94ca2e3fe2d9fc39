/*
 * Backs a booking-confirmation screen: it loads an offer by its hash, checks that the offer's
 * booking is the requested one, and builds a UI state whose texts, counterpart profile and amounts
 * depend on whether the current user is the offer's customer or its provider. The nested Factory
 * builds the view model with repositories taken from the KnowsApplication in the creation extras.
 * Loading starts in init, publishing the offer through LiveData and everything else through a
 * StateFlow. submit then confirms the booking, sets isBusy around the call and reports the outcome
 * through a callback.
 */
package ch.knows.app.content.offer.booking

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

import ch.knows.app.R
import ch.knows.app.content.KnowsApplication
import ch.knows.app.data.BidRepository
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

class BookingConfirmFragmentViewModel(
    private val offerHash: String,
    private val bookingIdentifier: Int,
    private val userRepository: UserRepository,
    private val offerRepository: OfferRepository,
    private val bidRepository: BidRepository,
    private val bookingRepository: BookingRepository,
) : ViewModel() {

    companion object {
        class Factory(
            private val offerHash: String, private val bookingIdentifier: Int,
        ) : ViewModelProvider.Factory {
            /**
             * Only this view model class is built here; any other class goes to the default
             * create. The cast assumes the application in the extras is a KnowsApplication.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                if (modelClass == BookingConfirmFragmentViewModel::class.java) {
                    val application = extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as KnowsApplication
                    @Suppress("UNCHECKED_CAST") return BookingConfirmFragmentViewModel(
                        offerHash = offerHash,
                        bookingIdentifier = bookingIdentifier,
                        userRepository = application.userRepository,
                        offerRepository = application.offerRepository,
                        bidRepository = application.bidRepository,
                        bookingRepository = application.bookingRepository,
                    ) as T
                }
                return super.create(modelClass, extras)
            }
        }
    }

    /**
     * Init reads this once through value, so a user who signs in or changes later does not rebuild
     * the state.
     */
    val currentUser = userRepository.currentUser

    private val _uiState = MutableStateFlow(
        BookingConfirmFragmentUiState()
    )
    val uiState: StateFlow<BookingConfirmFragmentUiState> = _uiState.asStateFlow()

    /**
     * Posted only after findByHash succeeds, so it stays unset when loading fails.
     */
    val offer: LiveData<DetailOffer>
        get() = _offer
    private val _offer = MutableLiveData<DetailOffer>()

    init {
        // Any exception in the block, including the mismatch and missing-bid throws, is logged and
        // only clears isBusy; the title and role fields keep their defaults because the assignment
        // at the end is never reached.
        viewModelScope.launch(CoroutineExceptionHandler { _, e ->
            Log.e("App", "failed to load booking", e)
            _uiState.update { it.copy(isBusy = false) }
        }) {
            val offer = offerRepository.findByHash(offerHash)
            _offer.postValue(offer)
            // The state is built in a local copy and published once at the end, so observers never
            // see a half-filled role.
            var uiState = _uiState.value.copy(
                isBusy = false,
                offerTitle = offer.title,
            )
            // With no current user, or an offer without a booking, only the title and isBusy =
            // false are published.
            currentUser.value?.let { user ->
                offer.booking?.let { booking ->
                    if (booking.identifier != bookingIdentifier) {
                        // the offer's booking does not match the requested one
                        throw RuntimeException()
                    }
                    val bid = bidRepository.findBidByIdentifier(offer, booking.bid.identifier)
                        ?: throw RuntimeException("bid cant be null here")
                    Log.e("App", "bid " + bid)

                    uiState = uiState.copy(booking = booking)
                    // If the offer's customerIdentifier equals the user's identifier, the user
                    // sees the provider's profile from the bid and priceDueCHF with no fee.
                    // Otherwise the user sees the customer's profile with payoutCHF and feeCHF. A
                    // missing price or payout shows as 0.0.
                    if (offer.customerIdentifier == user.identifier) {
                        uiState = uiState.copy(
                            role = "customer",
                            titleTextId = R.string.job_alert_job_confirm_payment_title,
                            descriptionTextId = R.string.job_alert_job_confirm_payment_message,
                            profileName = bid.providerName,
                            profileImageUrl = bid.providerImage,
                            profileBadgeName = bid.providerBadge,
                            priceCHF = booking.priceDueCHF ?: 0.0,
                            feeCHF = null,
                            submitTextId = R.string.job_alert_job_confirm_payment_btn_ok,
                        )
                    } else {
                        // provider
                        uiState = uiState.copy(
                            role = "provider",
                            titleTextId = R.string.job_alert_job_confirm_finish_title,
                            descriptionTextId = R.string.job_alert_job_confirm_finish_message,
                            profileName = offer.customerName,
                            profileImageUrl = offer.customerImage,
                            profileBadgeName = offer.customerBadge,
                            priceCHF = booking.payoutCHF ?: 0.0,
                            feeCHF = booking.feeCHF,
                            submitTextId = R.string.job_alert_job_confirm_finish_ok,
                        )
                    }
                }
            }
            _uiState.value = uiState
        }
    }

    /**
     * Confirms by the identifier given to the constructor, not by the loaded booking. An exception
     * from confirm reaches the callback as GenericResult.Error, and isBusy is cleared only after
     * the callback returns.
     */
    fun submit(callback: (result: GenericResult<String>) -> Unit) {
        _uiState.update { it.copy(isBusy = true) }
        viewModelScope.launch {
            try {
                val result = bookingRepository.confirm(bookingIdentifier)
                callback(GenericResult.Success(result))
            } catch (e: Exception) {
                callback(GenericResult.Error(e))
            }
            _uiState.update { it.copy(isBusy = false) }
        }
    }
}
