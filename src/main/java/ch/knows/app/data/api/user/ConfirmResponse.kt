/*
 * Confirmation result; message, user and token are nullable, so each may be absent.
 */
package ch.knows.app.data.api.user

data class ConfirmResponse(
    val code: Int,
    val message: String?,
    val user: MediumUser?,
    val token: String?,
)
