package ch.knows.app.data.api.chat

import com.google.gson.annotations.SerializedName

/**
 * Minimal offer info.
 */
data class MinimalOffer(
    @SerializedName("id") val identifier: Int,
    val hash: String,
    val title: String
)
