/*
 * Server reply to an account update: a numeric code and a message.
 */
package ch.knows.app.data.api.account

data class UpdateResponse(
    val code: Int,
    val message: String
)
