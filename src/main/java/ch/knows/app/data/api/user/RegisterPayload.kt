/*
 * Describes a registration request body; Gson's SerializedName maps role to the key as and
 * invitationCode to invitation.
 */
package ch.knows.app.data.api.user

import com.google.gson.annotations.SerializedName

/**
 * The properties username, password and token have no annotation, so their JSON keys match the
 * property names.
 */
data class RegisterPayload(
    @SerializedName("firstname")
    val firstName: String,
    @SerializedName("lastname")
    val lastName: String,
    @SerializedName("as")
    val role: String,
    @SerializedName("email")
    val emailAddress: String,
    @SerializedName("provider")
    val provider:String,
    val username: String,
    val password: String,
    val token: String,
    @SerializedName("invitation")
    val invitationCode: String
)
