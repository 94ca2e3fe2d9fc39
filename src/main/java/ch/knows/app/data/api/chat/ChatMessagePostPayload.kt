/*
 * Request body for posting a chat message; text and attachment are optional.
 */
package ch.knows.app.data.api.chat

import ch.knows.app.data.api.CloudAssetUpload

data class ChatMessagePostPayload(
    val sid: String,
    val message: String?,
    val attachment: CloudAssetUpload?
)
