package ch.knows.app.data.api.offer

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Every endpoint takes its headers on each call and carries the same fixed type query; Retrofit
 * appends any further query parameters after it.
 */
interface OfferApi {

    /**
     * Reads *your own* offers.
     * Distinct from [search], which is the browse/find list.
     */
    @GET("api/offer/list/mine/?type=326570")
    suspend fun mine(@HeaderMap headers: Map<String, String>): Response<ListResponse>

    /**
     * Browse/search the offers, sorted by [sort] and paged by [page];
     * any further filters ride in [filters].
     */
    @GET("api/offer/list/search/?type=326570")
    suspend fun search(
        @HeaderMap headers: Map<String, String>,
        @Query("sort") sort: String,
        @Query("page") page: Int,
        @QueryMap filters: Map<String, String>,
    ): Response<ListResponse>

    /**
     * Unlike search, this takes no sort, page or filters.
     */
    @GET("api/offer/list/most-recent/?type=326570")
    suspend fun mostRecent(@HeaderMap headers: Map<String, String>): Response<ListResponse>

    /**
     * Retrofit URL-encodes hash before placing it in the path.
     */
    @GET("api/offer/{hash}/?type=326570")
    suspend fun get(
        @HeaderMap headers: Map<String, String>,
        @Path("hash") hash: String,
    ): Response<DetailResponse>

    @POST("api/offer/create?type=326570")
    suspend fun create(
        @HeaderMap headers: Map<String, String>,
        @Body payload: CreatePayload,
    ): Response<CreateResponse>

    /** Removes the offer with the given [hash] (POST without a body). */
    @POST("api/offer/{hash}/remove?type=326570")
    suspend fun remove(
        @HeaderMap headers: Map<String, String>,
        @Path("hash") hash: String,
    ): Response<RemoveResponse>

    /**
     * The offer is addressed by hash in the path, and the payload goes as the body.
     */
    @POST("api/offer/{hash}/update?type=326570")
    suspend fun update(
        @HeaderMap headers: Map<String, String>,
        @Path("hash") hash: String,
        @Body payload: UpdatePayload,
    ): Response<UpdateResponse>
}
