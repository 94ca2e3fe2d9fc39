/*
 * Rating reply carrying a code, a message and an optional voucher.
 */
package ch.knows.app.data.api.booking

data class PostRatingResponse(
    val code: Int,
    val message: String,
    val voucher: PostRatingVoucher?
)
