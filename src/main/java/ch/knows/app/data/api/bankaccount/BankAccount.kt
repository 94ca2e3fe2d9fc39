/*
 * One bank account read from JSON, with the id and bank keys renamed.
 */
package ch.knows.app.data.api.bankaccount

import com.google.gson.annotations.SerializedName

data class BankAccount(@SerializedName("id") val identifier: String, val default: Boolean, @SerializedName("bank") val name: String, val currency: String, val last4: String)
