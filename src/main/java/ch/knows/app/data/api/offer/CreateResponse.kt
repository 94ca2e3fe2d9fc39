/*
 * Pairs a result code and message with an offer, error text and validation errors, each of which
 * may be null.
 */
package ch.knows.app.data.api.offer

import ch.knows.app.data.api.ValidationError

data class CreateResponse(
    val code: Int,
    val message: String,
    val offer: ListOffer?,
    val error: String?,
    val validationErrors: List<ValidationError>?
)
