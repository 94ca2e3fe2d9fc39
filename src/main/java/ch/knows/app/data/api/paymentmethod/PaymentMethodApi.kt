/*
 * Retrofit suspend endpoints for stored payment cards: setup intent, select, list and delete.
 * Every call takes caller-supplied headers and sends the same fixed type query value, and select
 * and delete substitute cardId into the path.
 */
package ch.knows.app.data.api.paymentmethod

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path

interface PaymentMethodApi {

    @GET("api/paymentmethod/setupintent?type=326570")
    suspend fun setupintent(
        @HeaderMap headers: Map<String, String>
    ): Response<SetupIntentResponse>

    @GET("api/paymentmethod/{cardId}/select?type=326570")
    suspend fun select(
        @HeaderMap headers: Map<String, String>,
        @Path("cardId") cardId: String
    ): Response<SelectResponse>

    @GET("api/paymentmethod/list?type=326570")
    suspend fun list(
        @HeaderMap headers: Map<String, String>
    ): Response<ListResponse>

    /**
     * Returning Response lets callers read HTTP status and error bodies, since Retrofit does not
     * throw on non-2xx codes here.
     */
    @DELETE("api/paymentmethod/{cardId}/delete?type=326570")
    suspend fun delete(
        @HeaderMap headers: Map<String, String>,
        @Path("cardId") cardId: String
    ): Response<DeleteResponse>
}
