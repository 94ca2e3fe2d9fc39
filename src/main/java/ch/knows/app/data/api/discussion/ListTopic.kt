/*
 * Holds one discussion topic as Gson reads it: the post, its sender, an optional attachment and
 * nested answers.
 */
package ch.knows.app.data.api.discussion

import ch.knows.app.data.api.CloudAsset
import com.google.gson.annotations.SerializedName

/**
 * The JSON key id fills identifier, and the deprecated file fields sit beside the nullable
 * attachment.
 */
data class ListTopic(
    @SerializedName("id")
    val identifier: Int,
    @SerializedName("sid")
    val sid: String,
    val topic: Int,
    val post: String,
    val time: Int,
    @Deprecated("use attachment instead")
    val filecloudinary: String,
    @Deprecated("use attachment instead")
    val cloudinarytype: String,
    val sender: Sender,
    val sent: String,
    @Deprecated("use attachment instead")
    val file: File,
    val attachment: CloudAsset?,
    val answers: List<ListDiscussion>
)
