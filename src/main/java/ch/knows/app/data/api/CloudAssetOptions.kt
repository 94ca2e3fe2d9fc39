/*
 * Asset options from JSON; url and previewIdentifier are nullable, snake_case names mapped.
 */
package ch.knows.app.data.api

import com.google.gson.annotations.SerializedName

data class CloudAssetOptions(
    @SerializedName("resource_type")
    val resourceType: String,
    val url: String?,
    @SerializedName("preview_identifier")
    val previewIdentifier: String? = null
)
