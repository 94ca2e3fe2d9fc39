/*
 * Request body for cancelling a booking: the chosen reason plus free text.
 */
package ch.knows.app.data.api.booking

data class CancelPayload(
    val reason: String,
    val description: String,
)
