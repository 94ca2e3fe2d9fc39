/*
 * Retrofit endpoint that uploads one multipart file part, sending whatever headers the caller
 * passes in.
 */
package ch.knows.app.data.api.media

import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface AssetApi {

    /**
     * The type query value is fixed in the path, and Response is returned so callers check success
     * and a possibly null body themselves.
     */
    @Multipart
    @POST("api/asset/upload?type=326570")
    suspend fun upload(
        @HeaderMap headers: Map<String, String>,
        @Part file: MultipartBody.Part
    ): Response<UploadResponse>
}
