/*
 * Body of the list call; message is declared nullable, cards is not.
 */
package ch.knows.app.data.api.paymentmethod

data class ListResponse(
    val code: Int,
    val cards: List<Card>,
    val message: String?
)
