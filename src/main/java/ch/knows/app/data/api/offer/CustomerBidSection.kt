package ch.knows.app.data.api.offer

import com.google.gson.annotations.SerializedName

/**
 * A titled section of customer bids with optional actions.
 */
data class CustomerBidSection(
    @SerializedName("title") val title: String,
    @SerializedName("bids") val bids: List<OfferListBid>?,
    val actions: List<ActionBarAction>? = null
)
