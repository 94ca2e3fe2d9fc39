package ch.knows.app.data.api.bell

import com.google.gson.annotations.SerializedName

// Used for parsing JSON data
data class ListBell(
    val model: String,
    @SerializedName("uid") val identifier: Int,
    @SerializedName("crdate") val creationTimestamp: Int,
    val message: String,
    val title: String,
    val link: String,
    val read: Boolean,
    @SerializedName("icon") val iconUrl: String,
)
