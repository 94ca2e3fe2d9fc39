/*
 * The response to setting an alert, with a numeric code and a message.
 */
package ch.knows.app.data.api.booking

data class SetAlertResponse(
    val code: Int,
    val message: String,
)
