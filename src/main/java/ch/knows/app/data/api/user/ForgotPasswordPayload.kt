package ch.knows.app.data.api.user

/**
 * Payload for requesting a password reset mail.
 */
data class ForgotPasswordPayload(
    val email: String
)
