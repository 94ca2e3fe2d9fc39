package ch.knows.app.data.api.user

/**
 * Payload for requesting a new confirmation.
 */
data class SendConfirmationPayload(
    val user: Int,
    val hash: String
)
