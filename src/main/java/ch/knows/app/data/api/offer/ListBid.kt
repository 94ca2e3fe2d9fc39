/*
 * Describes one bid entry as Gson reads it from JSON. It pairs budget figures with provider
 * details, up to three proposed dates, an optional company and booking state.
 */
package ch.knows.app.data.api.offer

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps JSON keys such as budget_chf onto these property names, while unannotated
 * fields use their own names as keys. Fields typed with a question mark may be null.
 */
data class ListBid(
    val model: String,
    @SerializedName("id")
    val identifier: Int,
    @SerializedName("budget")
    val budget: Int,
    @SerializedName("budget_chf")
    val budgetCHF: Double,
    @SerializedName("provider")
    val providerIdentifier: Int,
    @SerializedName("provider_image")
    val providerImage: String,
    @SerializedName("provider_name")
    val providerName: String,
    @SerializedName("provider_badge")
    val providerBadge: String,
    @SerializedName("provider_badge_url")
    val providerBadgeUrl: String,
    @SerializedName("provider_info")
    val providerInfo: String,
    @SerializedName("provider_rating")
    val providerRating: Double,
    @SerializedName("provider_show_rating")
    val providerShowRating: Int,
    val description: String,
    @SerializedName("expired")
    val expired: Int,
    val date1: BidDate?,
    val date2: BidDate?,
    val date3: BidDate?,
    val idp: String?,
    val company: Company?,
    val title: String,
    val booked: Int,
    val booking: ListBooking?
)
