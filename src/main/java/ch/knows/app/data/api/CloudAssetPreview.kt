/*
 * Preview image of a cloud asset: its URL, width and height.
 */
package ch.knows.app.data.api

data class CloudAssetPreview(
    val url: String,
    val width: Int,
    val height: Int
)
