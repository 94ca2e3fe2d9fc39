/*
 * Request body for creating a client; platform defaults to android.
 */
package ch.knows.app.data.api.client

data class ClientCreatePayload(
    val sid: String,
    val platform: String = "android",
    val info: ClientInfo,
    val pushtoken: String,
    val timezone: Long
)
