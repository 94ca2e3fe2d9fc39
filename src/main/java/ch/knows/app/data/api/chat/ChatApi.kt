/*
 * Declares the Retrofit endpoints for chats: listing chats, loading the messages of a chat, bid or
 * offer, and posting a message to a chat. Each call takes headers from the caller and carries the
 * same fixed type query parameter. Each returns the raw Retrofit Response, so callers check the
 * HTTP status and the body themselves.
 */
package ch.knows.app.data.api.chat

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

interface ChatApi {

    @GET("api/chat/list/?type=326570")
    suspend fun list(
        @HeaderMap headers: Map<String, String>
    ): Response<ListResponse>

    @GET("api/chat/{chatId}/list/?type=326570")
    suspend fun messagesForChat(
        @HeaderMap headers: Map<String, String>,
        @Path("chatId") chatId: Int
    ): Response<ChatMessageListResponse>

    @GET("api/bid/{bidId}/chatmessage/list/?type=326570")
    suspend fun messagesForBid(
        @HeaderMap headers: Map<String, String>,
        @Path("bidId") bidId: Int
    ): Response<ChatMessageListResponse>

    @GET("api/offer/{offerId}/chatmessage/list/?type=326570")
    suspend fun messagesForOffer(
        @HeaderMap headers: Map<String, String>,
        @Path("offerId") offerId: Int
    ): Response<ChatMessageListResponse>

    /**
     * The chat id in the path picks the target chat, and the payload is sent as the request body.
     */
    @POST("api/chat/{chatId}/post/?type=326570")
    suspend fun post(
        @HeaderMap headers: Map<String, String>,
        @Path("chatId") chatId: Int,
        @Body payload: ChatMessagePostPayload
    ): Response<ChatMessagePostResponse>

}
