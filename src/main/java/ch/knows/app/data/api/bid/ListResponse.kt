/*
 * Models a bid list reply as a status code, a message and the bids.
 */
package ch.knows.app.data.api.bid

import ch.knows.app.data.api.offer.ListBid

data class ListResponse(val code: Int, val message: String, val bids: List<ListBid>)
