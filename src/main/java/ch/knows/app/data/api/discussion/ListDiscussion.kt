/*
 * One discussion post as Gson decodes it, with id and sid mapped to renamed properties. Attachment
 * is nullable and replaces the deprecated file, filecloudinary and cloudinarytype fields, which
 * are declared non-nullable.
 */
package ch.knows.app.data.api.discussion

import ch.knows.app.data.api.CloudAsset
import com.google.gson.annotations.SerializedName

data class ListDiscussion(
    @SerializedName("id") val identifier: Int,
    @SerializedName("sid") val sid: String,
    val topic: Int,
    val post: String,
    val time: Int,
    @Deprecated(message = "use attachment instead") val filecloudinary: String, // deprecated
    @Deprecated(message = "use attachment instead") val cloudinarytype: String, // deprecated
    val sender: Sender,
    val sent: String, // date/time
    @Deprecated(message = "use attachment instead") val file: File,
    val attachment: CloudAsset? // note: instead of file + cloudinarytype + filecloudinary
)
