package ch.knows.app.content.profil.paymentmethod

import ch.knows.app.data.api.paymentmethod.Card

/**
 * Interface definition for callbacks to be invoked
 * when an option of a card is clicked.
 */
interface OnPaymentMethodOptionClickListener {

    /**
     * Callback method when the delete
     * option is clicked.
     */
    fun onDeleteClicked(card: Card)

    /**
     * Callback method when the "set as default"
     * option is clicked.
     */
    fun onSetAsDefaultClicked(card: Card)
}
