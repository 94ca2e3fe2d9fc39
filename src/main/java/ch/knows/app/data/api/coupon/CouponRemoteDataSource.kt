/*
 * Validates a coupon for a bid by reading the client identifier and access token from shared
 * preferences, building the default headers from them and posting the payload; a missing setting
 * is sent as an empty string.
 */
package ch.knows.app.data.api.coupon

import android.content.SharedPreferences
import ch.knows.app.data.api.ApiPayloadException
import ch.knows.app.data.api.ApiService
import ch.knows.app.data.api.ResponseHelper

class CouponRemoteDataSource(
	private val couponApi: CouponApi,
	private val settings: SharedPreferences,
) {
	suspend fun validate(bidIdentifier: Int, coupon: String): Coupon {
		val clientIdentifier = settings.getString("ClientIdentifier", "") ?: ""
		val token = settings.getString("user_accesstoken", "") ?: ""

		val headers = ApiService.defaultHeaders(clientIdentifier, token)
		val payload = ValidatePayload(bidIdentifier, coupon)
		val response = couponApi.validate(headers, payload)
		// A 2xx response can still fail: a body code other than 200 throws ApiPayloadException,
		// while an HTTP error or empty body falls through to the exception built from the raw
		// response.
		if (response.isSuccessful) {
			response.body()?.let { body ->
				if (body.code != 200) {
					throw ApiPayloadException(body.code, body.message, null)
				}
				return body.coupon
			}
		}

		throw ResponseHelper.apiResponseException(response.raw())
	}
}
