/*
 * Gson model of an uploaded media item; JSON keys id and type fill renamed properties.
 */
package ch.knows.app.data.api.media

import com.google.gson.annotations.SerializedName

data class Asset(
    @SerializedName("id") val identifier: Int,
    val token: String,
    val name: String,
    val url: String,
    @SerializedName("type") val mimeType: String,
    val title: String
)
