/*
 * Body of BellApi.markAsRead, carrying only the returned result code.
 */
package ch.knows.app.data.api.bell

data class MarkAsReadResponse(
    val code: Int,
)
