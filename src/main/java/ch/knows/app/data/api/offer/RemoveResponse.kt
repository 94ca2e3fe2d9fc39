/*
 * Removal reply; offer and alert may be absent, hence nullable.
 */
package ch.knows.app.data.api.offer

data class RemoveResponse (
    val code: Int,
    val message: String,
    val offer: DetailOffer?,
    val alert: Alert?,
)
