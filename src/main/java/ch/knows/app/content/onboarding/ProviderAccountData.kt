/*
 * Holds the identifier, name and email address of a provider account.
 */
package ch.knows.app.content.onboarding

data class ProviderAccountData(
    val identifier: String,
    val firstName: String,
    val lastName: String,
    val emailAddress: String
)
