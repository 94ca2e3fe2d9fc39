package ch.knows.app.data.api.user

/**
 * Payload for password reset.
 */
data class ResetPasswordPayload(
    val user: String,
    val hash: String,
    val password: String,
    val confirm: String
)
