/*
 * Carries the user id, hash string and story string for a confirmation request.
 */
package ch.knows.app.data.api.user

data class ConfirmPayload(
    val user: Int,
    val hash: String,
    val story: String,
)
