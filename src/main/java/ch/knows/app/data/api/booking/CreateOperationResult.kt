/*
 * Reports a create outcome: either payment details still needed, or plain success.
 */
package ch.knows.app.data.api.booking

sealed class CreateOperationResult {
    data class RequirePayment(val payment: Payment) : CreateOperationResult()
    data object Success : CreateOperationResult()
}
