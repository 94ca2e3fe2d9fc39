/*
 * Pairs a user id, read from the key id, with a hash string.
 */
package ch.knows.app.data.api.user

import com.google.gson.annotations.SerializedName

data class MinimalUser(
    @SerializedName("id")
    val identifier: Int,
    val hash: String
)
