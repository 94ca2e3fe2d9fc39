/*
 * Envelope of the chat list call; fetchAll returns chats only when code is 200.
 */
package ch.knows.app.data.api.chat

data class ListResponse(
    val code: Int,
    val message : String,
    val chats: List<ListChat>
)
