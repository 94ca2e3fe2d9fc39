/*
 * Retrofit endpoints for creating, listing and selecting bank accounts; each call takes headers
 * built by the caller and returns the whole Response, so callers check both the HTTP status and
 * the body.
 */
package ch.knows.app.data.api.bankaccount

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

interface BankAccountApi {
    @POST("api/bankaccount/create?type=326570")
    suspend fun create(@HeaderMap headers: Map<String, String?>, @Body payload: CreatePayload?): Response<CreateResponse?>

    @GET("api/bankaccount/list?type=326570")
    suspend fun list(@HeaderMap headers: Map<String, String?>): Response<ListResponse?>

    /**
     * The accountId argument fills the {accountId} path segment.
     */
    @GET("api/bankaccount/{accountId}/select?type=326570")
    suspend fun select(@HeaderMap headers: Map<String, String?>, @Path("accountId") accountId: String?): Response<SelectResponse?>
}
