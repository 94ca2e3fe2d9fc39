package ch.knows.app.content.profil.bankaccount

import ch.knows.app.data.api.bankaccount.BankAccount

/**
 * Interface definition for callbacks to be invoked
 * when an option of a bank account is clicked.
 */
interface OnBankAccountOptionClickListener {

    /**
     * Callback method when the delete
     * option is clicked.
     */
    fun onDeleteClicked(bankAccount: BankAccount)

    /**
     * Callback method when the "set as default"
     * option is clicked.
     */
    fun onSetAsDefaultClicked(bankAccount: BankAccount)
}
