/*
 * Carries a submission error as a message id, text and optional exception.
 */
package ch.knows.app.content.offer.discussion

data class SubmitError(
    val messageId: Int = -1,
    val message: String = "",
    val exception: java.lang.Exception? = null
)
