/*
 * Gson body of the delete call: numeric code plus message text.
 */
package ch.knows.app.data.api.paymentmethod

data class DeleteResponse(
    val code: Int,
    val message: String
)
