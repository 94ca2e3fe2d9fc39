package ch.knows.app.data.api.chat

import com.google.gson.annotations.SerializedName

/**
 * Opposite user in a chat.
 */
data class Opposite(
    @SerializedName("id") val identifier: Int,
    val image: String,
    val name: String,
    val badge: String,
    @SerializedName("badge_url") val badgeUrl: String,
    val href: String
)
