/*
 * Body for creating an invitation; the receiver string is its only field.
 */
package ch.knows.app.data.api.user

data class InvitationCreatePayload(
    val receiver: String,
)
