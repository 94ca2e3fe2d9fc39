/*
 * Reply to a default-card selection, holding the payload code and the server's message.
 */
package ch.knows.app.data.api.paymentmethod

data class SelectResponse(val code: Int, val message: String)
