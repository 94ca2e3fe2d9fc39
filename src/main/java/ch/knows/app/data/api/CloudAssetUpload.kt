/*
 * Records where an uploaded asset lives: a storage name, an identifier and options. The companion
 * builds one from a Cloudinary upload result map.
 */
package ch.knows.app.data.api

data class CloudAssetUpload(
    val storage: String,
    val identifier: String,
    val options: CloudAssetOptions,
) {
    companion object {
        fun createWithCloudinaryUploadResult(uploadResult: Map<Any?, Any?>): CloudAssetUpload {
            // These casts throw if the key is missing or not a String.
            val identifier = uploadResult["public_id"] as String
            val resourceType = uploadResult["resource_type"] as String
            // The nullable cast lets a missing secure_url become a null url.
            val secureUrl = uploadResult["secure_url"] as String?

            return CloudAssetUpload(
                storage = "cloudinary",
                identifier = identifier,
                options = CloudAssetOptions(
                    resourceType = resourceType,
                    url = secureUrl
                )
            )
        }
    }
}
