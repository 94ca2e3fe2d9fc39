/*
 * Result of posting a message: status code, created post, or error details.
 */
package ch.knows.app.data.api.chat

import ch.knows.app.data.api.ValidationError

data class ChatMessagePostResponse(
    val code: Int,
    val message: String,
    val post: ListChatMessage?,
    val error: String?,
    val validationErrors: List<ValidationError>?
)
