/*
 * Update result: status code and message from the server.
 */
package ch.knows.app.data.api.client

data class ClientUpdateResponse(
    val code: Int,
    val message: String
)
