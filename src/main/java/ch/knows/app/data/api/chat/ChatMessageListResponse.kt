/*
 * Body returned when loading messages; chat and posts may be absent.
 */
package ch.knows.app.data.api.chat

data class ChatMessageListResponse(
    val code: Int,
    val message: String,
    val chat: ListChat?,
    val posts: List<ListChatMessage>?
)
