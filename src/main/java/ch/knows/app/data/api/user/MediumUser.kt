/*
 * Holds a user record that Gson reads from JSON, with @SerializedName mapping the keys first_name,
 * last_name and image.
 */
package ch.knows.app.data.api.user

import com.google.gson.annotations.SerializedName

data class MediumUser(
    @SerializedName("id")
    val identifier: Int,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("display_name")
    val displayName: String,
    @SerializedName("image")
    val imageUrl: String
)
