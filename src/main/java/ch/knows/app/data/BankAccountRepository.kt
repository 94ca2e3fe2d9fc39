/*
 * Thin layer over the bank account remote source. It creates an account from a Stripe token's id,
 * lists the user's accounts and marks one as default, passing each result straight through.
 */
package ch.knows.app.data

import ch.knows.app.data.api.bankaccount.BankAccount
import ch.knows.app.data.api.bankaccount.BankAccountRemoteDataSource

import com.stripe.android.model.Token

class BankAccountRepository(private val bankAccountRemoteDataSource: BankAccountRemoteDataSource) {

    suspend fun create(token: Token): Boolean = this.bankAccountRemoteDataSource.create(token.id)

    suspend fun findAllForUser(): List<BankAccount> = this.bankAccountRemoteDataSource.fetchAll()

    suspend fun selectAsDefault(bankAccount: BankAccount): Boolean = this.bankAccountRemoteDataSource.selectDefaultAccount(bankAccount)
}
