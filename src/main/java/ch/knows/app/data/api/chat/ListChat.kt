/*
 * Gson model of one chat in the list response; the JSON keys id, expire_ts, modified_ts and
 * last_message are mapped to renamed fields, and a chat may have no last message.
 */
package ch.knows.app.data.api.chat

import com.google.gson.annotations.SerializedName

data class ListChat(
    @SerializedName("id")
    val identifier: Int,
    val title: String,
    val opposite: Opposite?,
    @SerializedName("expire_ts")
    val expireTimestamp: Int,
    val booked: Int,
    val modified: String,
    @SerializedName("modified_ts")
    val modifiedTimestamp: Int,
    val offer: MinimalOffer,
    @SerializedName("last_message")
    val lastMessage: ListChatMessage?
) {
}
