/*
 * Request body that sends the bid identifier as the JSON field "bid", together with the coupon
 * code.
 */
package ch.knows.app.data.api.coupon

import com.google.gson.annotations.SerializedName

data class ValidatePayload(
	@SerializedName("bid") val bidIdentifier: Int,
	val code: String,
)
