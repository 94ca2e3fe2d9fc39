/*
 * Account update request body; every field is optional and defaults to null.
 */
package ch.knows.app.data.api.account

import com.google.gson.annotations.SerializedName

data class UpdatePayload(val bank: String? = null, @SerializedName("additional_document") val additionalDocument: String? = null, val token: StripeAccountToken? = null)
