/*
 * Declares a Retrofit interface whose suspend methods send booking, payment intent, alert,
 * cancellation and rating requests and stream invoice downloads. Every path carries the same fixed
 * type query parameter. Each call takes a header map built by the caller, so any needed headers
 * must be passed on every call. Methods return Response wrappers, so HTTP error statuses do not
 * throw and callers check the status before reading the typed body.
 */
package ch.knows.app.data.api.booking

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Streaming

/**
 * Endpoints relating to booking lifecycle:
 *  - POST /api/checkout/updatepaymentintent?type=326570
 *  - POST /api/booking/create?type=326570
 *  - POST /api/booking/{id}/confirm?type=326570
 *  - POST /api/booking/{id}/alert?type=326570
 *  - POST /api/booking/{id}/storno?type=326570
 *  - POST /api/offer/{hash}/rating/create?type=326570
 *  - GET  /api/booking/{id}/invoice/download?type=326570
 */
interface BookingApi {

    /**
     * Unlike most calls here, this one targets the checkout path rather than a specific booking
     * and takes only headers and a payload.
     */
    @POST("api/checkout/updatepaymentintent?type=326570")
    suspend fun updatePaymentIntent(
        @HeaderMap headers: Map<String, String>,
        @Body payload: UpdatePaymentIntentPayload,
    ): Response<UpdatePaymentIntentResponse>

    @POST("api/booking/create?type=326570")
    suspend fun create(
        @HeaderMap headers: Map<String, String>,
        @Body payload: CreatePayload,
    ): Response<CreateResponse>

    @POST("api/booking/{bookingId}/alert?type=326570")
    suspend fun setAlert(
        @HeaderMap headers: Map<String, String>,
        @Path("bookingId") bookingId: Int,
        @Body payload: SetAlertPayload,
    ): Response<SetAlertResponse>

    /**
     * Confirm sends no body, so the booking is identified only by its path ID.
     */
    @POST("api/booking/{bookingId}/confirm?type=326570")
    suspend fun confirm(
        @HeaderMap headers: Map<String, String>,
        @Path("bookingId") bookingId: Int,
    ): Response<ConfirmResponse>

    /**
     * Cancels the booking.
     */
    @POST("api/booking/{bookingId}/storno?type=326570")
    suspend fun cancel(
        @HeaderMap headers: Map<String, String>,
        @Path("bookingId") bookingId: Int,
        @Body payload: CancelPayload,
    ): Response<CancelResponse>

    /**
     * Ratings are addressed by the offer's hash string, not by a booking ID.
     */
    @POST("api/offer/{hash}/rating/create?type=326570")
    suspend fun postRating(
        @HeaderMap headers: Map<String, String>,
        @Path("hash") offerHash: String,
        @Body payload: PostRatingPayload,
    ): Response<PostRatingResponse>

    /**
     * Downloads the invoice of a booking. Returns a streamed [ResponseBody].
     */
    @Streaming
    @GET("api/booking/{bookingId}/invoice/download?type=326570")
    suspend fun invoice(
        @HeaderMap headers: Map<String, String>,
        @Path("bookingId") bookingId: Int,
    ): Response<ResponseBody>
}
