/*
 * Keeps only the message and the optional voucher, without any code.
 */
package ch.knows.app.data.api.booking

data class PostRatingResult(
    val message: String,
    val voucher: PostRatingVoucher?
)
