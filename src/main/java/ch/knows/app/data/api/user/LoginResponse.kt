/*
 * Login result; every field except code is nullable, so any of them may be absent.
 */
package ch.knows.app.data.api.user

data class LoginResponse(
    val code: Int,
    val message: String?,
    val token: String?,
    val user: MediumUserAuth?,
    val confirmation: UserConfirmation?,
    val registration: UserRegistration?,
)
