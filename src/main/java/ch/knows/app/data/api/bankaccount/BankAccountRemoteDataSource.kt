/*
 * Wraps BankAccountApi calls, building headers from the client identifier and access token kept in
 * SharedPreferences. Each method reads both settings on every call and then sends its request. A
 * failed HTTP status or an empty body throws ResponseHelper.apiResponseException, and a body whose
 * code isn't 200 throws ApiPayloadException. A value comes back only from a successful response
 * with code 200.
 */
package ch.knows.app.data.api.bankaccount

import android.content.SharedPreferences
import ch.knows.app.data.api.ApiPayloadException
import ch.knows.app.data.api.ApiService
import ch.knows.app.data.api.ResponseHelper

class BankAccountRemoteDataSource(private val bankAccountApi: BankAccountApi, private val settings: SharedPreferences) {
    /**
     * Registers a bank account from the given token; it returns only true, and every failure
     * throws.
     */
    suspend fun create(token: String?): Boolean {
        // A missing setting becomes an empty string, so headers are still built when nothing is
        // stored.
        val clientIdentifier = settings.getString("ClientIdentifier", "") ?: ""
        val authToken = settings.getString("user_accesstoken", "") ?: ""
        val headers = ApiService.defaultHeaders(clientIdentifier, authToken)
        val requestBody = CreatePayload(token)
        val response = bankAccountApi.create(headers, requestBody)
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                if (body.code != 200) {
                    throw ApiPayloadException(body.code, body.message ?: "", null)
                }
                return true
            }
        }
        throw ResponseHelper.apiResponseException(response.raw())
    }

    /**
     * Returns the accounts from a body with code 200; an empty list is passed through unchanged.
     */
    suspend fun fetchAll(): List<BankAccount> {
        val clientIdentifier = settings.getString("ClientIdentifier", "") ?: ""
        val authToken = settings.getString("user_accesstoken", "") ?: ""
        val headers = ApiService.defaultHeaders(clientIdentifier, authToken)
        val response = bankAccountApi.list(headers)
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                if (body.code != 200) {
                    throw ApiPayloadException(body.code, body.message ?: "")
                }
                return body.accounts
            }
        }
        throw ResponseHelper.apiResponseException(response.raw())
    }

    /**
     * Makes the given account the default by sending its identifier; it returns true or throws.
     */
    suspend fun selectDefaultAccount(bankAccount: BankAccount): Boolean {
        val clientIdentifier = settings.getString("ClientIdentifier", "") ?: ""
        val authToken = settings.getString("user_accesstoken", "") ?: ""
        val headers = ApiService.defaultHeaders(clientIdentifier, authToken)
        val response = bankAccountApi.select(headers, bankAccount.identifier)
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                if (body.code != 200) {
                    throw ApiPayloadException(body.code, body.message)
                }
                return true
            }
        }
        throw ResponseHelper.apiResponseException(response.raw())
    }
}
