/*
 * Body of the status call: a result code, a message and the verification state when present.
 */
package ch.knows.app.data.api.account

data class StatusResponse(
    val code: Int,
    val message: String,
    val verification: AccountVerification?,
)
