/*
 * Holds a message for a topic, an optional attachment upload and a context string.
 */
package ch.knows.app.data.api.discussion

import ch.knows.app.data.api.CloudAssetUpload

data class PostPayload(
    val sid: String,
    val topic: Int,
    val message: String,
    val attachment: CloudAssetUpload?,
    val context: String
)
