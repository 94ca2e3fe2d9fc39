/*
 * Gson-mapped bid entry of an offer list, pairing the bid with layout, info text and optional
 * actions.
 */
package ch.knows.app.data.api.offer

import com.google.gson.annotations.SerializedName

data class OfferListBid(
    @SerializedName("model")
    val model: String,
    @SerializedName("bid")
    val bid: ListBid,
    val layout: OfferListBidLayout,
    val info: String,
    val actions: List<ActionBarAction>?
)
