/*
 * Holds a voucher's message, code and percent value.
 */
package ch.knows.app.data.api.booking

data class PostRatingVoucher(
    val message: String,
    val code: String,
    val valuePercent: Int,
)
