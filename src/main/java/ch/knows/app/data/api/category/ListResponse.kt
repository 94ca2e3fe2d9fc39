/*
 * Category list response with a status code, a message, and the topic and category lists.
 */
package ch.knows.app.data.api.category

data class ListResponse(
    val code: Int,
    val message: String,
    val topics: List<ListTopic>,
    val categories: List<ListCategory>,
)
