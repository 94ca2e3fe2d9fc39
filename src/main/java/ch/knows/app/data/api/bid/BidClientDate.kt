/*
 * Holds a day and a time as two separate, unparsed strings.
 */
package ch.knows.app.data.api.bid

data class BidClientDate(
    val day: String,
    val time: String
)
