/*
 * Payment details parsed by Gson, which renames the keys intent, secret, customer and ephemeralKey
 * to longer property names.
 */
package ch.knows.app.data.api.booking

import com.google.gson.annotations.SerializedName

data class Payment(
    val checkout: Int,

    @SerializedName("intent")
    val intentIdentifier: String,

    @SerializedName("secret")
    val intentClientSecret: String,

    @SerializedName("customer")
    val customerIdentifier: String,

    @SerializedName("ephemeralKey")
    val customerEphemeralKey: String,

    val publishableKey: String
)
