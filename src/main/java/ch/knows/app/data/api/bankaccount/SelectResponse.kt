/*
 * Selection result; any code other than 200 is thrown with its message.
 */
package ch.knows.app.data.api.bankaccount

data class SelectResponse(val code: Int, val message: String)
