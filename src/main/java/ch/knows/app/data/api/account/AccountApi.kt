/*
 * Retrofit endpoints to register, query and update the account. Each call sends caller-supplied
 * headers and returns the raw Retrofit Response, so the caller must check the status.
 */
package ch.knows.app.data.api.account

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface AccountApi {
    /**
     * All three endpoints send the same fixed type query parameter.
     */
    @POST("api/account/register?type=326570")
    suspend fun register(@HeaderMap headers: Map<String, String>): Response<RegisterResponse>

    @GET("api/account/status?type=326570")
    suspend fun status(@HeaderMap headers: Map<String, String>): Response<StatusResponse>

    @POST("api/account/update?type=326570")
    suspend fun update(
        @HeaderMap headers: Map<String, String>,
        @Body payload: UpdatePayload
    ): Response<UpdateResponse>
}
