/*
 * Invitation-creation result holding a code, a message and an optional Alert.
 */
package ch.knows.app.data.api.user

import ch.knows.app.data.api.offer.Alert

data class InvitationCreateResponse(
    val code: Int,
    val message: String,
    val alert: Alert?,
)
