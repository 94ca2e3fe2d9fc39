/*
 * Pairs a DetailOffer with an Alert; neither field may be null.
 */
package ch.knows.app.data.api.offer

data class DeleteResult(
    val offer: DetailOffer,
    val alert: Alert
)
