/*
 * Request body whose intentIdentifier is sent to the server under the JSON key id.
 */
package ch.knows.app.data.api.booking

import com.google.gson.annotations.SerializedName

data class UpdatePaymentIntentPayload(
    @SerializedName("id")
    val intentIdentifier: String,
)
