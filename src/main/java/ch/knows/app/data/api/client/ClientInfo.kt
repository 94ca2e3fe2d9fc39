/*
 * Client bundle and environment, with env defaulting to prod when omitted.
 */
package ch.knows.app.data.api.client

data class ClientInfo(
    val bundle: String,
    val env: String = "prod"
)
