/*
 * Has the same fields as MediumUser, but Gson reads the name fields from the keys firstname and
 * lastname, without underscores.
 */
package ch.knows.app.data.api.user

import com.google.gson.annotations.SerializedName

data class MediumUserAuth(
    @SerializedName("id")
    val identifier: Int,
    @SerializedName("firstname")
    val firstName: String,
    @SerializedName("lastname")
    val lastName: String,
    @SerializedName("display_name")
    val displayName: String,
    @SerializedName("image")
    val imageUrl: String
)
