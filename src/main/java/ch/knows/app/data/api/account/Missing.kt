/*
 * Wraps the verification steps that the account still has to complete.
 */
package ch.knows.app.data.api.account

data class Missing(
    val steps: MissingSteps
)
