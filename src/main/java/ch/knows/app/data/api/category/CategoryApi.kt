/*
 * Retrofit endpoint that fetches the category list, using headers from the caller and a fixed type
 * query value.
 */
package ch.knows.app.data.api.category

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap

interface CategoryApi {
    @GET("api/category/list/?type=326570")
    suspend fun list(@HeaderMap headers: Map<String, String>): Response<ListResponse>
}
