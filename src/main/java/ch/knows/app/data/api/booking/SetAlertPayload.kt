/*
 * Request body for setting an alert, carrying only a comment text.
 */
package ch.knows.app.data.api.booking

data class SetAlertPayload(
    val comment: String,
)
