/*
 * Layout data for an offer list bid, holding one integer overlay value.
 */
package ch.knows.app.data.api.offer

data class OfferListBidLayout(
    val overlay: Int
)
