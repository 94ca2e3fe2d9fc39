package ch.knows.app.data.api.bid

import ch.knows.app.data.api.offer.Company

/**
 * Request body for updating a bid. The dates and the company are optional.
 */
data class UpdatePayload(
    val budget: Int,
    val date1: BidClientDate?,
    val date2: BidClientDate?,
    val date3: BidClientDate?,
    val company: Company?,
    val description: String,
)
