package ch.knows.app.data.api.offer

import com.google.gson.annotations.SerializedName

/**
 * bid section of a provider, with the own bid
 */
data class ProviderBidSection(
        val title: String,
        val text: String,
        val actions: List<ActionBarAction>? = null,
        @SerializedName("own")
        val ownBid: OfferListBid?
)
