/*
 * Gson-mapped stored file with options, preview image, and download_url mapped to downloadUrl.
 */
package ch.knows.app.data.api

import com.google.gson.annotations.SerializedName

data class CloudAsset(
    val storage: String,
    val identifier: String,
    val name: String,
    val options: CloudAssetOptions,
    @SerializedName("download_url") val downloadUrl: String,
    val preview: CloudAssetPreview,
)
