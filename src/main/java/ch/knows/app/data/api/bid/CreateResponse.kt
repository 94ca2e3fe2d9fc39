/*
 * Holds a result code, message, optional bid, error text and optional validation errors.
 */
package ch.knows.app.data.api.bid

import ch.knows.app.data.api.ValidationError
import ch.knows.app.data.api.offer.ListBid

data class CreateResponse(
    val code: Int,
    val message: String,
    val bid: ListBid?,
    val error: String?,
    val validationErrors: List<ValidationError>?,
)
