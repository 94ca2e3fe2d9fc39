/*
 * Gson model of a single chat message, carrying both a sent string and a numeric sent_ts, with an
 * optional sender and attachment.
 */
package ch.knows.app.data.api.chat

import ch.knows.app.data.api.CloudAsset

import com.google.gson.annotations.SerializedName

data class ListChatMessage (
    @SerializedName("id")
    val identifier: Int,
    val sent: String,
    @SerializedName("sent_ts")
    val sentTimestamp: Int,
    val sender: ListChatMessageSender?,
    val content: String,
    val attachment: CloudAsset?,
    val sid: String,
) {
}
