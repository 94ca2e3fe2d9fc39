/*
 * Declares suspend Retrofit calls for login, registration, confirmation, redirect tokens,
 * profiles, password handling and account deletion. Each call takes a header map built by the
 * caller, and each path carries the same fixed type query value. Results come back wrapped in
 * Retrofit Response, so an error status does not throw here. UserRemoteDataSource checks
 * isSuccessful and then the body's own code field.
 */
package ch.knows.app.data.api.user

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit interface for user management endpoints.
 */
interface UserApi {

    @POST("api/auth/login/?type=326570")
    suspend fun login(
        @HeaderMap headers: Map<String, String>,
        @Body payload: LoginPayload
    ): Response<LoginResponse>

    @POST("api/user/register/?type=326570")
    suspend fun register(
        @HeaderMap headers: Map<String, String>,
        @Body payload: RegisterPayload
    ): Response<RegisterResponse>

    @POST("api/user/confirm/?type=326570")
    suspend fun confirm(
        @HeaderMap headers: Map<String, String>,
        @Body payload: ConfirmPayload
    ): Response<ConfirmResponse>

    @POST("api/auth/redirect-token/?type=326570")
    suspend fun createRedirectToken(
        @HeaderMap headers: Map<String, String>,
        @Body payload: CreateRedirectTokenPayload
    ): Response<CreateRedirectTokenResponse>

    /**
     * Sends no body, so the header map is the only input; UserRemoteDataSource puts the access
     * token there.
     */
    @GET("api/user/me/?type=326570")
    suspend fun me(
        @HeaderMap headers: Map<String, String>
    ): Response<MeResponse>

    @POST("api/user/sendconfirmation/?type=326570")
    suspend fun sendConfirmation(
        @HeaderMap headers: Map<String, String>,
        @Body payload: SendConfirmationPayload
    ): Response<SendConfirmationResponse>

    @POST("api/user/resetpassword/?type=326570")
    suspend fun resetPassword(
        @HeaderMap headers: Map<String, String>,
        @Body payload: ResetPasswordPayload
    ): Response<ResetPasswordResponse>

    @POST("api/user/forgotpassword/?type=326570")
    suspend fun forgotPassword(
        @HeaderMap headers: Map<String, String>,
        @Body payload: ForgotPasswordPayload
    ): Response<ForgotPasswordResponse>

    /**
     * UserRemoteDataSource.delete returns the body's message only when that code is 200.
     */
    @DELETE("api/user/delete/?type=326570")
    suspend fun delete(
        @HeaderMap headers: Map<String, String>
    ): Response<DeleteResponse>

    /**
     * userId fills the path segment, so 42 gives api/user/42/public_profile/ with the same type
     * query.
     */
    @GET("api/user/{userId}/public_profile/?type=326570")
    suspend fun publicProfile(
        @HeaderMap headers: Map<String, String>,
        @Path("userId") userId: Int
    ): Response<PublicProfileResponse>
}
