/*
 * Result of a delete request, with a numeric code and non-null message text.
 */
package ch.knows.app.data.api.user

data class DeleteResponse(
    val code: Int,
    val message: String,
)
