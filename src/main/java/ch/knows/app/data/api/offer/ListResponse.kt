/*
 * Wraps a list reply: status code, message, offers and optional paging.
 */
package ch.knows.app.data.api.offer

data class ListResponse(
    val code: Int,
    val message: String,
    val offers: List<ListOffer>,
    val page: PagingInfo?
)
