/*
 * Drives the form for accepting a bid on an offer. On creation it loads the offer and the bid and,
 * when details are collected, fills the address from the current profile. Every form value and
 * each field's error live in one immutable UI state held in a StateFlow. Setters replace a single
 * field and clear that field's error, while coupon input is checked against the server in a
 * coroutine. submit calls validate, which writes errors into the state, and then isValid, which
 * reads them back, so that order must hold.
 */
package ch.knows.app.content.offer.bid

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
import ch.knows.app.data.api.ApiService
import ch.knows.app.data.api.booking.CreateOperationResult
import ch.knows.app.data.api.booking.Payment
import ch.knows.app.data.api.coupon.CouponApi
import ch.knows.app.data.api.coupon.CouponRemoteDataSource
import ch.knows.app.data.api.offer.DetailOffer
import ch.knows.app.data.api.offer.ListBid
import ch.knows.app.data.model.AppUser
import ch.knows.app.helper.Environment
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BidAcceptFragmentViewModel(
    private val offerHash: String,
    internal val bidIdentifier: Int,
    internal val collectDetails: Boolean,
    private val userRepository: UserRepository,
    private val offerRepository: OfferRepository,
    private val bidRepository: BidRepository,
    internal val bookingRepository: BookingRepository,
    private val couponRemoteDataSource: CouponRemoteDataSource
) : ViewModel() {
    /**
     * The single form state, always replaced through update with a copied snapshot so collectors
     * never see a half-applied change; collectAddress mirrors collectDetails from the start.
     */
    internal val _uiState = MutableStateFlow(
        BidAcceptFragmentUiState(
            collectAddress = collectDetails
        )
    )
    val uiState = _uiState.asStateFlow()

    /**
     * Filled with postValue from the loading coroutine, so the value stays null until loading
     * finishes, which is why submit checks it.
     */
    private val _offer = MutableLiveData<DetailOffer>()
    private val _bid = MutableLiveData<ListBid>()
    val currentUser: StateFlow<AppUser?> = userRepository.currentUser
    val offer: LiveData<DetailOffer>
        get() = _offer
    val bid: LiveData<ListBid>
        get() = _bid

    companion object {
        /**
         * Builds the view model from the repositories held by KnowsApplication, creating a new
         * coupon data source for each instance from the API base URL resource and the app's shared
         * preferences.
         */
        class Factory(
            private val offerHash: String,
            private val identifier: Int,
            private val collectDetails: Boolean
        ) : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                // Get the Application object from extras
                if (modelClass == BidAcceptFragmentViewModel::class.java) {
                    // The cast throws if the extras carry no application or it is not a
                    // KnowsApplication.
                    val application =
                        extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as KnowsApplication

                    return BidAcceptFragmentViewModel(
                        offerHash,
                        identifier,
                        collectDetails,
                        application.userRepository,
                        application.offerRepository,
                        application.bidRepository,
                        application.bookingRepository,
                        CouponRemoteDataSource(
                            ApiService.getServiceClient(
                                CouponApi::class.java,
                                application.getString(R.string.env_API_URL)
                            ),
                            Environment.getSharedPreferences(application)
                        ),
                    ) as T
                }
                // Any other class is passed to the default Factory implementation.
                return super.create(modelClass, extras)
            }
        }
    }

    init {
        // Any exception while loading is logged and the busy flag is cleared so the form does not
        // stay busy; the offer or bid may then remain unset.
        viewModelScope.launch(CoroutineExceptionHandler { _, e ->
            Log.e("App", "failed to load bid", e)
            _uiState.update { it.copy(isBusy = false) }
        }) {
            _uiState.update { currentState ->
                currentState.copy(isBusy = true)
            }
            val detailOffer = offerRepository.findByHash(offerHash)
            _offer.postValue(detailOffer)

            val bid = bidRepository.findByIdentifier(bidIdentifier)
            _bid.postValue(bid)

            // Copies the state as it is now, so edits made during loading are kept; dateValue 1
            // preselects the first date option.
            var state = uiState.value.copy(isBusy = false, dateValue = 1)

            if (collectDetails) {
                val profile = userRepository.fetchCurrentProfile()
                // With no profile the address fields keep their current values.
                if (profile != null) {
                    state = state.copy(
                        streetValue = profile.street,
                        postalCodeValue = profile.zip,
                        cityValue = profile.city
                    )
                }
            }

            _uiState.update {
                state
            }
        }
    }

    /**
     * Maps "date1" to 1, "date2" to 2 and "date3" to 3; any other string sets dateValue to null,
     * which clears the selection.
     */
    fun selectDate(option: String) {
        _uiState.update { currentState ->
            currentState.copy(
                dateValue = when (option) {
                    "date1" -> 1
                    "date2" -> 2
                    "date3" -> 3
                    else -> null
                }
            )
        }
    }

    fun setStreet(street: String) {
        // Returning early on unchanged input keeps an existing validation error when the view
        // echoes the same text back.
        if (street == uiState.value.streetValue) return

        _uiState.update { currentState ->
            currentState.copy(
                streetValue = street,
                streetValidationError = null
            )
        }
    }

    fun setPostalCode(postalCode: String) {
        if (postalCode == uiState.value.postalCodeValue) return

        _uiState.update { currentState ->
            currentState.copy(
                postalCodeValue = postalCode,
                postalCodeValidationError = null
            )
        }
    }

    fun setCity(city: String) {
        if (city == uiState.value.cityValue) return

        _uiState.update { currentState ->
            currentState.copy(
                cityValue = city,
                cityValidationError = null
            )
        }
    }

    /**
     * Clears the coupon error in both directions but keeps the entered text and any validated
     * coupon.
     */
    fun toggleUseCoupon() {
        _uiState.update { currentState ->
            currentState.copy(
                useCoupon = !currentState.useCoupon,
                couponValidationError = null
            )
        }
    }

    /**
     * Dropping the previous coupon first means validate flags the coupon as missing until the
     * server check succeeds.
     */
    fun submitCouponValue(input: String) {
        _uiState.update { currentState ->
            currentState.copy(
                isBusy = true,
                couponValue = input,
                coupon = null,
                couponValidationError = null
            )
        }

        viewModelScope.launch {
            // Taken inside the coroutine, after the busy update above.
            var state = uiState.value.copy(isBusy = false)
            try {
                val coupon = couponRemoteDataSource.validate(bidIdentifier, input)
                state = state.copy(coupon = coupon)
            } catch (e: Exception) {
                // Every failure, a rejected code included, becomes an error with id -1 carrying
                // the exception message instead of a string resource.
                state = state.copy(couponValidationError = FieldValidationError(-1, e.message))
            }

            _uiState.update {
                state
            }
        }
    }

    /**
     * Same early return as the text setters, so an unchanged value leaves its error in place.
     */
    fun setTermsAccepted(termsAccepted: Boolean) {
        if (termsAccepted == uiState.value.termsValue) return

        _uiState.update { currentState ->
            currentState.copy(
                termsValue = termsAccepted,
                termsValidationError = null
            )
        }
    }

    /**
     * A validation failure reaches the callback synchronously; otherwise the result comes from the
     * launched booking step.
     */
    fun submit(callback: (GenericResult<CreateOperationResult>) -> Unit) {
        val offer = offer.value
        if (offer == null) {
            Log.e("App", "OFFER IS NULL")
            return
        }

        // validate must run first because isValid only reads the errors it writes.
        validate()

        if (!isValid()) {
            Log.e("App", "FORM IS NOT VALID")
            callback(GenericResult.Error(ValidationException()))
            return
        }

        _uiState.update { currentState ->
            currentState.copy(
                isBusy = true
            )
        }

        // The booking step runs in the view model scope and receives the loaded offer, this view
        // model and the callback.
        viewModelScope.launch(block = BidAcceptFragmentViewModelSubmitClosure2(offer, this, callback))
    }

    /**
     * The callback runs inside the coroutine on success or on any exception, before isBusy is
     * reset, so at that moment it still sees the form as busy.
     */
    fun updatePayment(payment: Payment, callback: (GenericResult<Int>) -> Unit) {
        viewModelScope.launch {
            try {
                val result = bookingRepository.updatePayment(payment)
                callback(GenericResult.Success(result))
            } catch (e: Exception) {
                callback(GenericResult.Error(e))
            }

            _uiState.update { currentState ->
                currentState.copy(
                    isBusy = false
                )
            }
        }
    }

    /**
     * Errors are stacked on one copy and written once, so observers get a single update. Existing
     * errors are never cleared here, only by the setters. Example: with collectDetails true, an
     * empty street and terms not accepted, street and terms errors are both set.
     */
    private fun validate() {
        var uiState = uiState.value.copy()
        if (collectDetails) {
            if (uiState.streetValue.length == 0) {
                uiState = uiState.copy(
                    streetValidationError = FieldValidationError(R.string.general_error_missing_input)
                )
            }

            if (uiState.postalCodeValue.length == 0) {
                uiState = uiState.copy(
                    postalCodeValidationError = FieldValidationError(R.string.general_error_missing_input)
                )
            }

            if (uiState.cityValue.length == 0) {
                uiState = uiState.copy(
                    cityValidationError = FieldValidationError(R.string.general_error_missing_input)
                )
            }
        }

        if (uiState.useCoupon) {
            if (uiState.couponValue.length == 0) {
                uiState = uiState.copy(
                    couponValidationError = FieldValidationError(R.string.general_error_missing_input)
                )
            } else if (uiState.coupon == null) {
                uiState = uiState.copy(
                    couponValidationError = FieldValidationError(R.string.general_error_missing_input)
                )
            }
        }

        if (!uiState.termsValue) {
            uiState = uiState.copy(
                termsValidationError = FieldValidationError(R.string.general_error_missing_input)
            )
        }

        _uiState.update {
            uiState
        }
    }

    /**
     * Only the errors of active sections count: with useCoupon false, a leftover coupon error does
     * not block, while a server error from submitCouponValue does block when coupons are used.
     */
    private fun isValid(): Boolean {
        if (collectDetails) {
            if (uiState.value.streetValidationError != null) {
                return false
            }

            if (uiState.value.postalCodeValidationError != null) {
                return false
            }

            if (uiState.value.cityValidationError != null) {
                return false
            }
        }

        if (uiState.value.useCoupon) {
            if (uiState.value.couponValidationError != null) {
                return false
            }
        }

        if (uiState.value.termsValidationError != null) {
            return false
        }

        return true
    }
}
