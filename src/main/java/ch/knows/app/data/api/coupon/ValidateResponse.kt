/*
 * Validation reply whose code must be 200 for its coupon to be returned.
 */
package ch.knows.app.data.api.coupon

data class ValidateResponse(
	val code: Int,
	val message: String,
	val coupon: Coupon,
)
