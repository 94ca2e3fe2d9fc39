/*
 * Calls the payment-method API to list saved cards, fetch setup data, choose a default card and
 * delete a card. Each method reads the client identifier and access token from SharedPreferences,
 * builds headers with ApiService.defaultHeaders and sends one request. Each reply is checked in a
 * fixed order: HTTP status, then a non-null body, then the code inside the body. The first check
 * that fails throws, so a method returns only after all three pass.
 */
package ch.knows.app.data.api.paymentmethod

import android.content.SharedPreferences
import ch.knows.app.data.api.ApiPayloadException
import ch.knows.app.data.api.ApiService
import ch.knows.app.data.api.ResponseHelper

class PaymentMethodRemoteDataSource(
    private val paymentMethodApi: PaymentMethodApi,
    private val settings: SharedPreferences
) {
    suspend fun fetchAll(): List<Card> {
        val response = paymentMethodApi.list(
            ApiService.defaultHeaders(
                settings.getString("ClientIdentifier", "").orEmpty(),
                settings.getString("user_accesstoken", "").orEmpty()
            )
        )

        if (!response.isSuccessful) {
            throw ResponseHelper.apiResponseException(response.raw())
        }

        // A successful HTTP response with no parsable body is also treated as a failure.
        val body = response.body() ?: throw ResponseHelper.apiResponseException(response.raw())
        // The payload carries its own code, so an HTTP 200 whose body says 404 still throws
        // ApiPayloadException with 404.
        if (body.code != 200) {
            throw ApiPayloadException(body.code, body.message.orEmpty())
        }

        return body.cards
    }

    suspend fun fetchSetup(): Setup {
        val response = paymentMethodApi.setupintent(
            ApiService.defaultHeaders(
                settings.getString("ClientIdentifier", "").orEmpty(),
                settings.getString("user_accesstoken", "").orEmpty()
            )
        )

        if (!response.isSuccessful) {
            throw ResponseHelper.apiResponseException(response.raw())
        }

        val body = response.body() ?: throw ResponseHelper.apiResponseException(response.raw())
        // Setup creation counts only payload code 201 as success, and its error carries an empty
        // message.
        if (body.code != 201) {
            throw ApiPayloadException(body.code, "")
        }

        return body.setup!!
    }

    /**
     * Returns true or throws; it never returns false.
     */
    suspend fun selectDefaultCard(card: Card): Boolean {
        val response = paymentMethodApi.select(
            ApiService.defaultHeaders(
                settings.getString("ClientIdentifier", "").orEmpty(),
                settings.getString("user_accesstoken", "").orEmpty()
            ),
            card.identifier
        )

        if (!response.isSuccessful) {
            throw ResponseHelper.apiResponseException(response.raw())
        }

        val body = response.body() ?: throw ResponseHelper.apiResponseException(response.raw())
        if (body.code != 200) {
            throw ApiPayloadException(body.code, body.message)
        }

        return true
    }

    suspend fun delete(card: Card): Boolean {
        val response = paymentMethodApi.delete(
            ApiService.defaultHeaders(
                settings.getString("ClientIdentifier", "").orEmpty(),
                settings.getString("user_accesstoken", "").orEmpty()
            ),
            card.identifier
        )

        if (!response.isSuccessful) {
            throw ResponseHelper.apiResponseException(response.raw())
        }

        val body = response.body() ?: throw ResponseHelper.apiResponseException(response.raw())
        if (body.code != 200) {
            throw ApiPayloadException(body.code, body.message)
        }

        return true
    }
}
