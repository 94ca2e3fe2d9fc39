/*
 * Suspend Retrofit calls fetch client config and create or update a client. Every call takes
 * headers built by the caller and returns the raw Response, so callers must check the status and
 * body themselves.
 */
package ch.knows.app.data.api.client

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Retrofit client app interface.
 */
interface ClientApi {

    @GET("api/client/config/?type=326570")
    suspend fun getConfig(
        @HeaderMap headers: Map<String, String>
    ): Response<ConfigResponse>

    /**
     * Create returns the new client's identifier in ClientCreateResponse.
     */
    @POST("api/client/create/?type=326570")
    suspend fun createClient(
        @HeaderMap headers: Map<String, String>,
        @Body payload: ClientCreatePayload
    ): Response<ClientCreateResponse>

    @POST("api/client/update/?type=326570")
    suspend fun updateClient(
        @HeaderMap headers: Map<String, String>,
        @Body payload: ClientUpdatePayload
    ): Response<ClientUpdateResponse>
}
