/*
 * Wraps the bid endpoints of BidApi for fetching, creating, updating and deleting bids, and turns
 * each HTTP response into a result or an exception. Every method rebuilds headers from the stored
 * client identifier and access token, then calls BidApi. A call succeeds only when the HTTP
 * response is successful, a body is present and the body's code matches the expected value. A
 * mismatched code throws ApiPayloadException; a failed call or an empty body throws the exception
 * ResponseHelper builds from the raw response.
 */
package ch.knows.app.data.api.bid

import android.content.SharedPreferences

import ch.knows.app.data.api.ApiPayloadException
import ch.knows.app.data.api.ApiService
import ch.knows.app.data.api.ResponseHelper
import ch.knows.app.data.api.offer.Company
import ch.knows.app.data.api.offer.ListBid

/**
 * Holds no cached credentials; settings are reread on each call, so a token changed in preferences
 * applies to the next request.
 */
class BidRemoteDataSource(
    private val bidApi: BidApi,
    private val settings: SharedPreferences,
) {

    /** Fetches a single bid; fails unless the payload code is 200. */
    suspend fun fetch(bidId: Int): ListBid {
        // A missing key falls back to the default, and the elvis covers the nullable return type,
        // so header building always receives non-null strings.
        val clientIdentifier = settings.getString("ClientIdentifier", "") ?: ""
        val accessToken = settings.getString("user_accesstoken", "") ?: ""
        val headers = ApiService.defaultHeaders(clientIdentifier, accessToken)

        val response = bidApi.get(headers, bidId)
        if (response.isSuccessful) {
            // A successful response with no body skips this block and reaches the final throw.
            response.body()?.let { body ->
                if (body.code == 200) return body.bid!!
                // Validation errors are passed as null because GetResponse carries none.
                throw ApiPayloadException(body.code, body.message, null)
            }
        }
        throw ResponseHelper.apiResponseException(response.raw())
    }

    /** Creates a new bid on the given offer; succeeds only with payload code 201. */
    suspend fun create(
        offerHash: String,
        localId: String,
        budget: Int,
        date1: BidClientDate?,
        date2: BidClientDate?,
        date3: BidClientDate?,
        company: Company?,
        description: String,
        termsAccepted: Int,
    ): BidOperationResult {
        val clientIdentifier = settings.getString("ClientIdentifier", "") ?: ""
        val accessToken = settings.getString("user_accesstoken", "") ?: ""
        val headers = ApiService.defaultHeaders(clientIdentifier, accessToken)

        // localId is sent as idp; the target offer is identified by offerHash in the call, not in
        // the payload.
        val payload = CreatePayload(
            idp = localId,
            budget = budget,
            date1 = date1,
            date2 = date2,
            date3 = date3,
            company = company,
            description = description,
            termsAccepted = termsAccepted,
        )

        val response = bidApi.create(headers, offerHash, payload)
        if (response.isSuccessful) {
            response.body()?.let { body ->
                if (body.code == 201) return BidOperationResult("create", body.message, body.bid!!)
                // Unlike fetch and delete, create and update forward the response's
                // validationErrors, which may be null.
                throw ApiPayloadException(body.code, body.message, body.validationErrors)
            }
        }
        throw ResponseHelper.apiResponseException(response.raw())
    }

    /** Updates an existing bid; succeeds only with payload code 200. */
    suspend fun update(
        identifier: Int,
        budget: Int,
        date1: BidClientDate?,
        date2: BidClientDate?,
        date3: BidClientDate?,
        company: Company?,
        description: String,
    ): BidOperationResult {
        val clientIdentifier = settings.getString("ClientIdentifier", "") ?: ""
        val accessToken = settings.getString("user_accesstoken", "") ?: ""
        val headers = ApiService.defaultHeaders(clientIdentifier, accessToken)

        // UpdatePayload carries no idp or terms flag; the bid is addressed by identifier.
        val payload = UpdatePayload(
            budget = budget,
            date1 = date1,
            date2 = date2,
            date3 = date3,
            company = company,
            description = description,
        )

        val response = bidApi.update(headers, identifier, payload)
        if (response.isSuccessful) {
            response.body()?.let { body ->
                if (body.code == 200) return BidOperationResult("update", body.message, body.bid!!)
                throw ApiPayloadException(body.code, body.message, body.validationErrors)
            }
        }
        throw ResponseHelper.apiResponseException(response.raw())
    }

    /** Deletes the bid. Returns the API's message. */
    suspend fun delete(bidId: Int): String {
        val clientIdentifier = settings.getString("ClientIdentifier", "") ?: ""
        val accessToken = settings.getString("user_accesstoken", "") ?: ""
        val headers = ApiService.defaultHeaders(clientIdentifier, accessToken)

        val response = bidApi.delete(headers, bidId)
        if (response.isSuccessful) {
            response.body()?.let { body ->
                if (body.code == 200) return body.message
                throw ApiPayloadException(body.code, body.message, null)
            }
        }
        throw ResponseHelper.apiResponseException(response.raw())
    }
}
