/*
 * Holds the code and message returned in the body of UserApi.resetPassword.
 */
package ch.knows.app.data.api.user

data class ResetPasswordResponse(
    val code: Int,
    val message: String
)
