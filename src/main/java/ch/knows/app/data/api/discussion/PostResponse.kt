/*
 * Pairs a code and message with one ListDiscussion post.
 */
package ch.knows.app.data.api.discussion

data class PostResponse(
    val code: Int,
    val post: ListDiscussion,
    val message: String
)
