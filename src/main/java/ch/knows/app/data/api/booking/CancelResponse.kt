/*
 * Holds a numeric code and a message returned for a cancel request.
 */
package ch.knows.app.data.api.booking

data class CancelResponse(
    val code: Int,
    val message: String
)
