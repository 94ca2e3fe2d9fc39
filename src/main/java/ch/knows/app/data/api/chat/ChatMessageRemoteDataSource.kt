/*
 * Loads and posts chat messages through ChatApi, turning Retrofit responses into values or
 * exceptions. Every method reads credentials from SharedPreferences, builds headers, makes one
 * request, then checks the result in two layers. A failed HTTP response or an empty body becomes
 * an ApiResponseException, while a body whose own code is not accepted becomes an
 * ApiPayloadException. The three fetch methods differ only in the endpoint they call.
 */
package ch.knows.app.data.api.chat

import android.content.SharedPreferences
import ch.knows.app.data.api.ApiPayloadException
import ch.knows.app.data.api.ApiResponseException
import ch.knows.app.data.api.ApiService
import ch.knows.app.data.api.CloudAssetUpload
import ch.knows.app.data.api.ResponseHelper

class ChatMessageRemoteDataSource(
    private val chatApi: ChatApi,
    private val settings: SharedPreferences
) {

    /**
     * Fetch messages for chat
     *
     * @param chatId
     * @throws ApiResponseException API request failed
     * @throws ApiPayloadException API response malformed
     * @return ChatWithMessages (chat and list of messages)
     */
    suspend fun fetchByChatId(chatId: Int): ChatWithMessages {
        // A missing key yields the empty default, and orEmpty also turns a stored null into empty,
        // so the headers always get non-null strings; credentials are re-read on every call.
        val clientId = settings.getString("ClientIdentifier", "").orEmpty()
        val accessToken = settings.getString("user_accesstoken", "").orEmpty()
        val headers = ApiService.defaultHeaders(clientId, accessToken)

        val response = chatApi.messagesForChat( headers, chatId )
        // Both checks are needed: isSuccessful only tests for a 2xx status, and a 2xx response can
        // still lack a body, which would fail at the !! below.
        if (response.isSuccessful && response.body() != null) {
            val items = response.body()!!
            // The body's code can differ from the HTTP status: HTTP 200 with a body code of 404
            // throws ApiPayloadException(404, message).
            if (items.code != 200) {
                throw ApiPayloadException(items.code, items.message)
            } else {
                // Chat and posts are passed through as they are, so either may be null.
                return ChatWithMessages(items.chat, items.posts)
            }
        } else {
            throw ResponseHelper.apiResponseException(response.raw())
        }
    }

    /**
     * Create message
     *
     * @param chatId
     * @param message
     * @param cloudAsset
     *
     * @throws ApiResponseException API request failed
     * @throws ApiPayloadException API response malformed
     * @return the created ListChatMessage
     */
    suspend fun create(localId: String, chatId: Int, message: String?, cloudAsset: CloudAssetUpload?): ListChatMessage {
        val clientId = settings.getString("ClientIdentifier", "").orEmpty()
        val accessToken = settings.getString("user_accesstoken", "").orEmpty()
        val headers = ApiService.defaultHeaders(clientId, accessToken)
        // localId is sent as the payload's sid.
        val payload = ChatMessagePostPayload(localId, message, cloudAsset)
        val response = chatApi.post( headers, chatId, payload)
        if (response.isSuccessful && response.body() != null) {
            val items = response.body()!!
            // Both 200 and 201 are accepted; any other body code, for example 422, throws with the
            // server's validation errors attached.
            if (items.code == 200 || items.code == 201) { // TODO: check status code
                return items.post!!
            } else {
                throw ApiPayloadException(items.code, items.message, items.validationErrors)
            }
        } else {
            throw ResponseHelper.apiResponseException(response.raw())
        }
    }

    /**
     * Same flow as fetchByChatId, but for the messages tied to a bid.
     */
    suspend fun fetchByBidId(bidId: Int): ChatWithMessages {
        val clientId = settings.getString("ClientIdentifier", "").orEmpty()
        val accessToken = settings.getString("user_accesstoken", "").orEmpty()
        val headers = ApiService.defaultHeaders(clientId, accessToken)

        val response = chatApi.messagesForBid( headers, bidId )
        if (response.isSuccessful && response.body() != null) {
            val items = response.body()!!
            if (items.code != 200) {
                throw ApiPayloadException(items.code, items.message)
            } else {
                return ChatWithMessages(items.chat, items.posts)
            }
        } else {
            throw ResponseHelper.apiResponseException(response.raw())
        }
    }

    /**
     * Same flow again, for the messages tied to an offer.
     */
    suspend fun fetchByOfferId(offerId: Int): ChatWithMessages {
        val clientId = settings.getString("ClientIdentifier", "").orEmpty()
        val accessToken = settings.getString("user_accesstoken", "").orEmpty()
        val headers = ApiService.defaultHeaders(clientId, accessToken)

        val response = chatApi.messagesForOffer( headers, offerId )
        if (response.isSuccessful && response.body() != null) {
            val items = response.body()!!
            if (items.code != 200) {
                throw ApiPayloadException(items.code, items.message)
            } else {
                return ChatWithMessages(items.chat, items.posts)
            }
        } else {
            throw ResponseHelper.apiResponseException(response.raw())
        }
    }
}
