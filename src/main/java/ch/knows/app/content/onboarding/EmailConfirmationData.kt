/*
 * Serializable value holding a user identifier, a hash and a story string.
 */
package ch.knows.app.content.onboarding

import java.io.Serializable

data class EmailConfirmationData(
    val userIdentifier: String,
    val hash: String,
    val story: String
) : Serializable
