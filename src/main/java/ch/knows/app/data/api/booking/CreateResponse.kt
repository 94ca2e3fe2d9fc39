/*
 * Create reply: a code plus an optional message and optional payment details.
 */
package ch.knows.app.data.api.booking

data class CreateResponse(
    val code: Int,
    val message: String?,
    val payment: Payment?
)
