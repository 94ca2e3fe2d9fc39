package ch.knows.app.data.api.user

import android.content.SharedPreferences
import ch.knows.app.data.api.ApiPayloadException
import ch.knows.app.data.api.ApiResponseException
import ch.knows.app.data.api.ApiService
import ch.knows.app.data.api.ResponseHelper

/**
 * Remote data source for user API calls.
 * Provides suspend functions wrapping the Retrofit [UserApi].
 */
class UserRemoteDataSource(
    private val userApi: UserApi,
    private val settings: SharedPreferences
) {

    /**
     * Fetch the current user's full profile from GET /api/user/me.
     * Returns the [Profile] on success, or throws on failure.
     */
    @Throws(ApiPayloadException::class, ApiResponseException::class)
    suspend fun fetchMyProfile(): Profile {
        // A missing token becomes an empty string rather than null and is passed on unchanged.
        val accessToken = settings.getString("user_accesstoken", "") ?: ""
        return fetchProfile(accessToken)
    }

    /**
     * Fetch a user's profile from GET /api/user/me using an explicit access token.
     */
    @Throws(ApiPayloadException::class, ApiResponseException::class)
    suspend fun fetchProfile(bearerToken: String): Profile {
        // The identifier is read on every call, so a changed setting applies to the next request.
        val clientIdentifier = settings.getString("ClientIdentifier", "") ?: ""
        val headers = ApiService.defaultHeaders(clientIdentifier, bearerToken)
        val response = userApi.me(headers)
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                // HTTP success alone is not enough; the body code must also be 200.
                if (body.code == 200) {
                    // A 200 code is taken to carry a profile; a null profile here throws
                    // NullPointerException.
                    return body.profile!!
                }
                throw ApiPayloadException(body.code, body.message)
            }
        }
        // Reached both for HTTP failures and for a successful response with an empty body.
        throw ResponseHelper.apiResponseException(response.raw())
    }

    /**
     * Delete the current user's account from DELETE /api/user/delete.
     * Returns the server confirmation message on success, or throws on failure.
     */
    @Throws(ApiPayloadException::class, ApiResponseException::class)
    suspend fun delete(bearerToken: String): String {
        val clientIdentifier = settings.getString("ClientIdentifier", "") ?: ""
        val headers = ApiService.defaultHeaders(clientIdentifier, bearerToken)
        val response = userApi.delete(headers)
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                // Success needs both HTTP success and a body code of 200.
                if (body.code == 200) {
                    return body.message
                }
                throw ApiPayloadException(body.code, body.message)
            }
        }
        // Reached both for HTTP failures and for a successful response with an empty body.
        throw ResponseHelper.apiResponseException(response.raw())
    }
}
