/*
 * Carries a numeric status code and message, plus an offer that may be null.
 */
package ch.knows.app.data.api.offer

data class DetailResponse(
    val code: Int,
    val message: String,
    val offer: DetailOffer?
)
