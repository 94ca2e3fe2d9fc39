package ch.knows.app.data.model.form.bid

import ch.knows.app.data.api.bid.BidClientDate
import ch.knows.app.data.api.offer.Company

/**
 * A bid as entered by the provider. An [identifier] of 0 or less means a new bid.
 */
data class Form(
    val identifier: Int,
    val offerHash: String,
    val localId: String,
    val budget: Int,
    val date1: BidClientDate?,
    val date2: BidClientDate?,
    val date3: BidClientDate?,
    val company: Company?,
    val description: String,
    val termsAccepted: Int
)
