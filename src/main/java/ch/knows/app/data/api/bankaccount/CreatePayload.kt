/*
 * Request body for creating a bank account from a nullable token.
 */
package ch.knows.app.data.api.bankaccount

data class CreatePayload(
    val token: String?
)
