/*
 * Reference to an uploaded asset by its JSON id and token.
 */
package ch.knows.app.data.api.offer

import com.google.gson.annotations.SerializedName

data class AssetUpload(
    @SerializedName("id") val identifier: Int,
    val token: String
)
