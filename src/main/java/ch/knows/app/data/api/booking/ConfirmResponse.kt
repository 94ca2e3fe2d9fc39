/*
 * Holds a numeric code and a message returned for a confirm request.
 */
package ch.knows.app.data.api.booking

data class ConfirmResponse(
    val code: Int,
    val message: String
)
