/*
 * Declares a single suspend POST that creates a user invitation from caller-built headers and an
 * InvitationCreatePayload body, returning the Response wrapper without throwing on error statuses.
 */
package ch.knows.app.data.api.user

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Retrofit interface for invitation management endpoints.
 */
interface UserInvitationApi {

    @POST("api/userinvitation/create/?type=326570")
    suspend fun create(
        @HeaderMap headers: Map<String, String>,
        @Body payload: InvitationCreatePayload
    ): Response<InvitationCreateResponse>
}
