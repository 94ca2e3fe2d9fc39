/*
 * Accounts come from bankaccounts and are returned only when code is 200.
 */
package ch.knows.app.data.api.bankaccount

import com.google.gson.annotations.SerializedName

data class ListResponse(val code: Int, val message: String?, @SerializedName("bankaccounts") val accounts: List<BankAccount>)
