/*
 * Result of a forgot-password request, with a numeric code and non-null message text.
 */
package ch.knows.app.data.api.user

data class ForgotPasswordResponse(
    val code: Int,
    val message: String,
)
