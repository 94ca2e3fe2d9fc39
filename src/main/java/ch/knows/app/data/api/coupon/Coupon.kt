/*
 * Coupon returned by a successful validation, with its model, code and numeric value.
 */
package ch.knows.app.data.api.coupon

data class Coupon(
	val model: String,
	val code: String,
	val value: Double,	
)
