/*
 * Verification state of an account, with any missing steps and an optional detail code and
 * message.
 */
package ch.knows.app.data.api.account

data class AccountVerification(
    val status: String,
    val missing: Missing?,
    val detailCode: String?,
    val detailMessage: String?
)
