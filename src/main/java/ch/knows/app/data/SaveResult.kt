/*
 * Groups an operation label, a message and the affected ListBid in one value.
 */
package ch.knows.app.data

import ch.knows.app.data.api.offer.ListBid

data class SaveResult(val operation: String, val message: String, val bid: ListBid)
