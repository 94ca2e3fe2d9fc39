/*
 * Carries an operation name, a message and a bid typed as offer.ListBid.
 */
package ch.knows.app.data.api.bid

import ch.knows.app.data.api.offer.ListBid

data class BidOperationResult(
    val operation: String,
    val message: String,
    val bid: ListBid
)
