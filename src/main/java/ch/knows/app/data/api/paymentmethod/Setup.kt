/*
 * Setup values parsed by Gson; the JSON field key_secret fills ephemeralKey.
 */
package ch.knows.app.data.api.paymentmethod

import com.google.gson.annotations.SerializedName

data class Setup(
    @SerializedName("customer") val customer: String,
    @SerializedName("client_secret") val clientSecret: String,
    @SerializedName("key_secret") val ephemeralKey: String
)
