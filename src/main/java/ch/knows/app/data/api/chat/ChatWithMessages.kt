/*
 * Pairs one chat with its messages; either part may be null.
 */
package ch.knows.app.data.api.chat

data class ChatWithMessages(
    val chat: ListChat?,
    val messages: List<ListChatMessage>?
){
}
