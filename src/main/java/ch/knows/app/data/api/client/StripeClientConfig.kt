/*
 * Gson-mapped Stripe client settings, reading the publishable key from the JSON field "key".
 */
package ch.knows.app.data.api.client

import com.google.gson.annotations.SerializedName

data class StripeClientConfig(
	@SerializedName("key") val publishableKey: String?,
	val production: Boolean?,
	@SerializedName("api_version") val apiVersion: String,
)
