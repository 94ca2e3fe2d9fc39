/*
 * Holds a bid's provider details read from JSON by Gson. Fields without @SerializedName, such as
 * model, take their JSON key from the property name.
 */
package ch.knows.app.data.api.offer

import com.google.gson.annotations.SerializedName

data class PublicListBid (
    val model: String,

    @SerializedName("provider") val providerIdentifier: Int,
    @SerializedName("provider_image") val providerImage: String,
    @SerializedName("provider_name") val providerName: String,
    @SerializedName("provider_badge") val providerBadge: String,
    @SerializedName("provider_badge_url") val providerBadgeUrl: String,
    @SerializedName("provider_info") val providerInfo: String,
    @SerializedName("provider_rating") val providerRating: Double,
    @SerializedName("provider_show_rating") val providerShowRating: Int,
)
