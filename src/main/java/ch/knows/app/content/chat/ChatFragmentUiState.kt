/*
 * Immutable chat screen state. Each construction without an identifier draws a new random UUID, so
 * two default-built instances are not equal.
 */
package ch.knows.app.content.chat

import ch.knows.app.data.model.LocalAttachment
import java.util.UUID

data class ChatFragmentUiState(
    val identifier: String = UUID.randomUUID().toString(),
    val message: String = "",
    val attachment: LocalAttachment? = null,
    val isLoading: Boolean = false,
    val errorRes: Int? = null,
    val errorMessage: String? = null
)
