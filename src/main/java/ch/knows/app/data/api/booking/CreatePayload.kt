/*
 * Request body for creating a booking; Gson writes each property under its annotated key, such as
 * "bid" or "zip".
 */
package ch.knows.app.data.api.booking

import com.google.gson.annotations.SerializedName

data class CreatePayload(
    @SerializedName("offer")
    val offerIdentifier: Int,

    @SerializedName("bid")
    val bidIdentifier: Int,

    @SerializedName("date")
    val selectedDate: Int,

    @SerializedName("address")
    val street: String,

    @SerializedName("zip")
    val postalCode: String,

    val city: String,

    @SerializedName("coupon")
    val couponCode: String?
)
