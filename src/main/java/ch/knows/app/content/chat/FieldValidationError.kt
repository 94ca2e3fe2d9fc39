/*
 * Validation error for one input, given as a string resource id or as plain text.
 */
package ch.knows.app.content.chat

data class FieldValidationError(
    val messageStringId: Int,
    val message: String? = null
)
