package ch.knows.app.data.api.user

import com.google.gson.annotations.SerializedName

/**
 * Account data the provider knows for a login that has no account yet (login code 404).
 */
data class UserRegistration(
    val email: String,
    @SerializedName("firstname")
    val firstName: String,
    @SerializedName("lastname")
    val lastName: String,
)
