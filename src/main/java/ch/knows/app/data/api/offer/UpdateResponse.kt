/*
 * Update reply; offer, error and validationErrors may be absent, so callers must handle nulls.
 */
package ch.knows.app.data.api.offer

import ch.knows.app.data.api.ValidationError

data class UpdateResponse (
    val code: Int,
    val message: String,
    val offer: DetailOffer?,
    val error: String?,
    val validationErrors: List<ValidationError>?
)
