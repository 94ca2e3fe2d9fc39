/*
 * Deletion result: the code that decides success, plus the server's message.
 */
package ch.knows.app.data.api.bid

data class DeleteResponse(
    val code: Int,
    val message: String,
)
