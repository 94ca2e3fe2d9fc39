/*
 * Holds the code and message returned in the body of UserApi.sendConfirmation.
 */
package ch.knows.app.data.api.user

data class SendConfirmationResponse(
    val code: Int,
    val message: String
)
