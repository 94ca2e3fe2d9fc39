/*
 * Config fetch result; message and config may be null.
 */
package ch.knows.app.data.api.client

data class ConfigResponse(
    val code: Int,
    val message: String?,
    val config: ClientConfig?
)
