/*
 * Client config from the server; either field may be absent.
 */
package ch.knows.app.data.api.client

data class ClientConfig(
    val env: String?,
    val stripe: StripeClientConfig?
)
