/*
 * Create result; the server's id field is mapped onto identifier.
 */
package ch.knows.app.data.api.client

import com.google.gson.annotations.SerializedName

data class ClientCreateResponse(
    val code: Int,
    val message: String?,
    @SerializedName("id") val identifier: String
)
