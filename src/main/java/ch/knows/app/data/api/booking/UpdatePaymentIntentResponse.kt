/*
 * Response to a payment intent update, where bookingIdentifier is read from the booking key and
 * may be null.
 */
package ch.knows.app.data.api.booking

import com.google.gson.annotations.SerializedName

data class UpdatePaymentIntentResponse(
    val code: Int,
    val message: String,
    @SerializedName("booking")
    val bookingIdentifier: Int?,
)
