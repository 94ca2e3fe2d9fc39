/*
 * Redirect-token result; Gson reads and writes the JSON key "token" as accessToken, which may be
 * null.
 */
package ch.knows.app.data.api.user

import com.google.gson.annotations.SerializedName

data class CreateRedirectTokenResponse(
    val code: Int,
    val message: String,
    @SerializedName(value = "token")
    val accessToken: String?,
)
