/*
 * Flags for each verification step that is still outstanding. Gson fills them from the short JSON
 * keys named in SerializedName.
 */
package ch.knows.app.data.api.account

import com.google.gson.annotations.SerializedName

data class MissingSteps(
    @SerializedName("addr") val address: Boolean,
    @SerializedName("dob") val dateOfBirth: Boolean,
    @SerializedName("tos") val terms: Boolean,
    @SerializedName("bank") val bankAccount: Boolean,
    @SerializedName("doc") val document: Boolean,
    @SerializedName("additional_document") val additionalDocument: Boolean
)
