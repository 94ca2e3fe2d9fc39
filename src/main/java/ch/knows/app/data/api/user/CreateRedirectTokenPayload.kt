package ch.knows.app.data.api.user

/**
 * Payload for a one-time token that opens [url] on the website with the user signed in.
 */
data class CreateRedirectTokenPayload(
    val url: String
)
