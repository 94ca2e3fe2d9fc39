/*
 * Describes one failed validation: the property concerned, a code, a message and a title.
 */
package ch.knows.app.data.api

data class ValidationError(
    val property: String,
    val code: String,
    val message: String,
    val title: String,
)
