/*
 * Retrofit endpoint that posts a bid identifier and coupon code for validation, sending whatever
 * headers the caller passes in.
 */
package ch.knows.app.data.api.coupon

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface CouponApi {
	@POST("api/coupon/validate?type=326570")
	suspend fun validate(@HeaderMap headers: Map<String, String>, @Body payload: ValidatePayload): Response<ValidateResponse>
}
