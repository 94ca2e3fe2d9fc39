/*
 * Single-bid result; bid is nullable, yet fetch unwraps it with !! on code 200.
 */
package ch.knows.app.data.api.bid

import ch.knows.app.data.api.offer.ListBid

data class GetResponse(
    val code: Int,
    val bid: ListBid?,
    val message: String,
)
