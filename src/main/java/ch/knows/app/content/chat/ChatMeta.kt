package ch.knows.app.content.chat

import java.io.Serializable

/**
 * Navigation argument of the chat detail: a chat is opened by its own id, by a bid or by an offer.
 */
data class ChatMeta(
    val title: String,
    val userName: String? = null,
    val chatId: Int? = null,
    val bidId: Int? = null,
    val offerId: Int? = null,
    val oppositeIdentifier: Int? = null,
    val oppositeImage: String? = null
) : Serializable
