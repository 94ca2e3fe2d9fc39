package ch.knows.app.data.api.bell

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path

/**
 * Retrofit service interface for the bell-related API endpoints.
 */
interface BellApi {

    /**
     *
     * Retrieves a paginated list of notifications.
     *
     * @param chatId The page index to fetch, used for pagination.
     * @return A [ListResponse] containing the notifications of the requested page.
     */
    @GET("api/bell/list/{pageNr}?type=326570")
    suspend fun list(
        @HeaderMap headers: Map<String, String>,
        @Path("pageNr") chatId: Int
    ): Response<ListResponse>

    /**
     * Mark notification by uid (bell) as read by the current user.
     *
     * @param notificationId The ID of the notification.
     * @return A [MarkAsReadResponse] with the result code.
     */
    @GET("api/bell/{notificationId}/read/?type=326570")
    suspend fun markAsRead(
        @HeaderMap headers: Map<String, String>,
        @Path("notificationId") notificationId: Int
    ): Response<MarkAsReadResponse>

    /**
     * Reset Badge (bell) for current user.
     *
     * @return A [ResetBadgeResponse] with the result code.
     */
    @GET("api/bell/reset-badge/?type=326570")
    suspend fun resetBadge(
        @HeaderMap headers: Map<String, String>,
    ): Response<ResetBadgeResponse>

}
