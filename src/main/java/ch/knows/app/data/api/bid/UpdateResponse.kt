package ch.knows.app.data.api.bid

import ch.knows.app.data.api.ValidationError
import ch.knows.app.data.api.offer.ListBid

/**
 * Response of a bid update: `{code, message}` plus the optional updated
 * `bid`, `error` and `validationErrors`.
 */
data class UpdateResponse(
    val code: Int,
    val message: String,
    val bid: ListBid?,
    val error: String?,
    val validationErrors: List<ValidationError>?,
)
