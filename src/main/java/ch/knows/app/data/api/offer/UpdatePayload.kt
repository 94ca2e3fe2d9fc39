/*
 * Gson request body in which categoryIdentifier is written under the JSON key category. Address is
 * the only nullable field.
 */
package ch.knows.app.data.api.offer

import com.google.gson.annotations.SerializedName

data class UpdatePayload(
    @SerializedName("category") val categoryIdentifier: Int,
    val title: String,
    val description: String,
    val budget: Budget,
    val tags: List<String>,
    val execution: Execution,
    val online: Int,
    val address: Address?,
    val publish: Int,
    val assets: List<AssetUpload>
)
