/*
 * Declares the Retrofit endpoints for listing, live-checking since a refresh time, and posting to
 * an offer's discussion. Each call takes headers built by the caller and the offer hash as a path
 * segment, and returns the raw Response so the caller checks the HTTP status itself.
 */
package ch.knows.app.data.api.discussion

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * All three paths carry the same fixed type query value.
 */
interface DiscussionApi {
    //list discussion offer
    @GET("api/discussion/{offerHash}/list/?type=326570")
    suspend fun list(
        @HeaderMap headers: Map<String, String>,
        @Path("offerHash") offerHash: String
    ): Response<ListResponse>

    //live check since refreshTime (UNIX timestamp of the last refresh)
    @GET("api/discussion/{offerHash}/live/{refreshTime}?type=326570")
    suspend fun live(
        @HeaderMap headers: Map<String, String>,
        @Path("offerHash") offerHash: String,
        @Path("refreshTime") refreshTime: Int
    ): Response<LiveResponse>

    //post message
    @POST("api/discussion/{offerHash}/post/?type=326570")
    suspend fun post(
        @HeaderMap headers: Map<String, String>,
        @Path("offerHash") offerHash: String,
        @Body payload: PostPayload
    ): Response<PostResponse>

}
