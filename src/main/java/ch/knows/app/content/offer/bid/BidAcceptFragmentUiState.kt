/*
 * Holds one immutable snapshot of the bid-acceptance form: a busy flag, each field's value with
 * its optional validation error, and toggles for whether address and coupon input apply.
 */
package ch.knows.app.content.offer.bid

import ch.knows.app.content.chat.FieldValidationError
import ch.knows.app.data.api.coupon.Coupon

/**
 * Defaults describe an idle, empty form; dateValue stays null until a date is set, and coupon is
 * held apart from the typed couponValue.
 */
data class BidAcceptFragmentUiState(
    val isBusy: Boolean = false,

    val dateValue: Int? = null,
    val dateValidationError: FieldValidationError? = null,

    val collectAddress: Boolean = false,

    val streetValue: String = "",
    val streetValidationError: FieldValidationError? = null,

    val postalCodeValue: String = "",
    val postalCodeValidationError: FieldValidationError? = null,

    val cityValue: String = "",
    val cityValidationError: FieldValidationError? = null,

    val useCoupon: Boolean = false,
    val couponValue: String = "",
    val coupon: Coupon? = null,
    val couponValidationError: FieldValidationError? = null,

    val termsValue: Boolean = false,
    val termsValidationError: FieldValidationError? = null,
)
