/*
 * Forwards payment-card operations straight to PaymentMethodRemoteDataSource with no caching or
 * error handling, so exceptions reach the caller and each Boolean result is whatever the remote
 * source reports.
 */
package ch.knows.app.data

import ch.knows.app.data.api.paymentmethod.Card
import ch.knows.app.data.api.paymentmethod.PaymentMethodRemoteDataSource
import ch.knows.app.data.api.paymentmethod.Setup

class PaymentMethodRepository(
    private val paymentMethodRemoteDataSource: PaymentMethodRemoteDataSource
) {

    suspend fun findAllForUser() : List<Card> {
        return paymentMethodRemoteDataSource.fetchAll()
    }

    suspend fun selectAsDefault(card : Card) : Boolean {
        return paymentMethodRemoteDataSource.selectDefaultCard(card)
    }

    suspend fun delete(card: Card) : Boolean {
        return paymentMethodRemoteDataSource.delete(card)
    }

    suspend fun createSetupIntent() : Setup {
        return paymentMethodRemoteDataSource.fetchSetup()
    }


}
