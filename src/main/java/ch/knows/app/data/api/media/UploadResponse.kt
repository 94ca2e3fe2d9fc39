/*
 * Upload result with status code and message; asset is null when the JSON omits it.
 */
package ch.knows.app.data.api.media

data class UploadResponse(
    val code: Int,
    val message: String,
    val asset: Asset?
)
