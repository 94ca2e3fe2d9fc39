/*
 * Update body: the create body without sid or platform.
 */
package ch.knows.app.data.api.client

data class ClientUpdatePayload(
    val info: ClientInfo,
    val pushtoken: String,
    val timezone: Long
)
