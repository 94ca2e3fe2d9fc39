/*
 * Holds the bank account list screen's busy flag, false by default.
 */
package ch.knows.app.content.profil.bankaccount

data class BankAccountListFragmentViewModelUiState(
    val isBusy: Boolean = false
)
