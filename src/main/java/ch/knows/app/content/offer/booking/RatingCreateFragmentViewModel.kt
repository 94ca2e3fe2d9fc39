/*
 * Runs a screen where one side of a booked offer rates the other, keeping all screen data in one
 * immutable state object held in a StateFlow. On creation it loads the offer by its hash,
 * publishes it as LiveData, and fills the state with the offer title. When both a signed-in user
 * and a booking exist, it also fills in the profile of the other party, who is the one being
 * rated. The rating and comment setters replace the state and clear that field's error. Submitting
 * validates first, then posts the rating through the booking repository and switches to a
 * thank-you section.
 */
package ch.knows.app.content.offer.booking

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras

import ch.knows.app.R
import ch.knows.app.content.KnowsApplication
import ch.knows.app.content.chat.FieldValidationError
import ch.knows.app.data.BidRepository
import ch.knows.app.data.BookingRepository
import ch.knows.app.data.GenericResult
import ch.knows.app.data.OfferRepository
import ch.knows.app.data.UserRepository
import ch.knows.app.data.ValidationException
import ch.knows.app.data.api.booking.PostRatingResult
import ch.knows.app.data.api.offer.DetailOffer
import ch.knows.app.data.model.AppUser

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RatingCreateFragmentViewModel(private val offerHash: String, private val userRepository: UserRepository,
                            private val offerRepository: OfferRepository, private val bidRepository: BidRepository,
                                    private val bookingRepository: BookingRepository) : ViewModel() {

    val currentUser: StateFlow<AppUser?> = userRepository.currentUser

    /**
     * Every change replaces the whole state through copy, so collectors see each update as a new
     * value.
     */
    private val _uiState = MutableStateFlow(RatingCreateFragmentUiState())

    val uiState: StateFlow<RatingCreateFragmentUiState> = _uiState.asStateFlow()

    private val _offer = MutableLiveData<DetailOffer>()

    val offer: LiveData<DetailOffer>
        get() = _offer

    init {
        // Any failure while loading, including the missing-bid case below, only clears the busy
        // flag, so section, title and profile keep their earlier values.
        viewModelScope.launch(CoroutineExceptionHandler { _, e ->
            Log.e("App", "loading offer for rating failed", e)
            _uiState.value = uiState.value.copy(isBusy = false)
        }) {
            val offer = offerRepository.findByHash(offerHash)
            _offer.postValue(offer)
            var newState = uiState.value.copy(isBusy = false, sectionName = "form", offerTitle = offer.title)

            val user = currentUser.value
            val booking = offer.booking
            // Without a signed-in user or a booking, the form section still opens, but role and
            // the profile fields are left as they were.
            if (user != null && booking != null) {
                val bid = bidRepository.findBidByIdentifier(offer, booking.bid.identifier)
                    ?: throw RuntimeException("bid cant be null here")
                // The user is the customer when their identifier matches the offer's customer, and
                // then rates the provider named on the bid; otherwise they are the provider and
                // rate the offer's customer.
                newState = if (offer.customerIdentifier == user.identifier) {
                    newState.copy(role = "customer", descriptionTextId = R.string.job_rate_provider_hint, profileName = bid.providerName,
                        profileImageUrl = bid.providerImage, profileBadgeName = bid.providerBadge)

                } else {
                    newState.copy(role = "provider", descriptionTextId = R.string.job_rate_customer_hint, profileName = offer.customerName,
                        profileImageUrl = offer.customerImage, profileBadgeName = offer.customerBadge)
                }
            }
            // The state is written once at the end, so observers never see the form section
            // without its profile data.
            _uiState.value = newState
        }
    }

    fun setRating(rating: Int) {
        // Setting the same rating again returns early, which also leaves any shown rating error in
        // place.
        if (rating == uiState.value.ratingValue)
            return

        _uiState.value = _uiState.value.copy(ratingValue = rating, ratingValidationError = null)
    }

    fun setComment(comment: String) {
        if (comment == uiState.value.commentValue) {
            return
        }

        _uiState.value = uiState.value.copy(commentValue = comment, commentValidationError = null)
    }

    // submits the entered comment and the selected rating to the server
    fun submitRating(callback: (result: GenericResult<PostRatingResult>) -> Unit) {
        // validate must run before isValid, because isValid only reads the error fields that
        // validate writes.
        validate()
        if (!isValid()) {
            Log.e("App", "FORM IS NOT VALID")
            // The callback gets an error at once, and neither a network call nor the busy state
            // happens.
            callback(GenericResult.Error(ValidationException()))
            return
        }

        _uiState.value = uiState.value.copy(isBusy = true)

        viewModelScope.launch {
            try {
                // Rating and comment are read from the state when the coroutine runs, not captured
                // when submitRating was called.
                val ratingResult = bookingRepository.postRating(offerHash, uiState.value.ratingValue, uiState.value.commentValue)
                callback(GenericResult.Success(ratingResult))
                _uiState.value = uiState.value.copy(sectionName = "thankYou", postRatingResult = ratingResult)
            } catch (e: Exception) {
                callback(GenericResult.Error(e))
            }

            // The busy flag is cleared after both success and failure.
            _uiState.value = uiState.value.copy(isBusy = false)
        }
    }

    // validates if the form is correctly and completely filled
    private fun validate() {
        var newState = uiState.value.copy()

        // For example a rating of 0 or 6 gets the missing-input error while 3 passes; the
        // empty-comment check runs independently, so both errors can show at once.
        if (uiState.value.ratingValue !in 1..5) {
            newState = newState.copy(ratingValidationError = FieldValidationError(R.string.general_error_missing_input))
        }

        if (uiState.value.commentValue.isEmpty()) {
            newState = newState.copy(commentValidationError = FieldValidationError(R.string.general_error_missing_input))
        }

        _uiState.value = newState
    }

    // returns true if the user has correctly and fully filled the entire form
    private fun isValid(): Boolean = when (uiState.value.ratingValidationError) {
        // The form is valid only when both error fields are null; a rating error alone makes it
        // invalid.
        null -> uiState.value.commentValidationError == null
        else -> false
    }

    companion object {

        class Factory(private val offerHash: String): ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                // Only this view model class is built here, and the Application from extras is
                // cast to KnowsApplication to reach its repositories.
                if (modelClass == RatingCreateFragmentViewModel::class.java) {
                    // Get the Application object from extras
                    val application =
                        extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as KnowsApplication
                    @Suppress("UNCHECKED_CAST")
                    return RatingCreateFragmentViewModel(offerHash = offerHash,
                        userRepository = application.userRepository,
                        offerRepository = application.offerRepository,
                        bidRepository = application.bidRepository,
                        bookingRepository = application.bookingRepository) as T
                }
                // Any other class is handed to the interface's default create.
                return super.create(modelClass, extras)
            }
        }
    }
}
