/*
 * Serializable pair of user identifier and hash for password resets.
 */
package ch.knows.app.content.onboarding

import java.io.Serializable

data class ResetPasswordData (
    val userIdentifier: String,
    val hash: String
) : Serializable
