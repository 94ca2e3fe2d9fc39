/*
 * Request body with an integer rating value and a comment.
 */
package ch.knows.app.data.api.booking

data class PostRatingPayload(
    val value: Int,
    val comment: String
)
