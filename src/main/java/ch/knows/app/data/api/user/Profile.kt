/*
 * Holds a full user profile as Gson reads it. @SerializedName maps keys such as vat_id, dob, about
 * and provider_id onto clearer property names, while unannotated fields use their own names as
 * JSON keys. The files list holds ProfileFile entries.
 */
package ch.knows.app.data.api.user

import com.google.gson.annotations.SerializedName

data class Profile(
    @SerializedName("id")
    val identifier: Int,
    @SerializedName("firstname")
    val firstName: String,
    @SerializedName("lastname")
    val lastName: String,
    val email: String,
    val company: String,
    @SerializedName("vat_id")
    val vatId: String,
    val street: String,
    val zip: String,
    val city: String,
    @SerializedName("dob")
    val dateOfBirth: String,
    val gender: String,
    val tags: List<String>,
    val languages: List<String>,
    val educations: List<String>,
    @SerializedName("about")
    val description: String,
    val provider: String,
    @SerializedName("provider_id")
    val providerIdentifier: Int,
    @SerializedName("image")
    val imageUrl: String,
    val files: List<ProfileFile>
)
