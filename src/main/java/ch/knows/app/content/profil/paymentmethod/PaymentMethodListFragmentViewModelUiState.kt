/*
 * Screen state for the payment method list: only whether work is running.
 */
package ch.knows.app.content.profil.paymentmethod

data class PaymentMethodListFragmentViewModelUiState(
    val isBusy: Boolean = false
)
