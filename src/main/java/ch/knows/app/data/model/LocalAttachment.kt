/*
 * Builds a LocalAttachment for a content Uri by asking the ContentResolver for its MIME type,
 * display name and size, then sorting the MIME type into an internal type and a media-type label.
 * The create overloads differ only in which of these values the caller already has. Each overload
 * queries the values it lacks and then hands everything to the four-argument create, which
 * classifies the MIME type and builds the object. A size the provider cannot report stays -1, and
 * a missing MIME type becomes an empty string, which falls into the DOCUMENT branch.
 */
package ch.knows.app.data.model

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns

data class LocalAttachment constructor(
    val name: String,
    val extension: String,
    val size: Long,
    val mimeType: String,
    val internalType: InternalType,
    val mediaType: String,
    val contentUri: Uri,
) {

    /**
     * Each constant carries its own integer code, 1 to 3 in declaration order, kept apart from the
     * enum ordinal.
     */
    enum class InternalType(val type: Int) {
        IMAGE(1),
        VIDEO(2),
        DOCUMENT(3)
    }

    companion object {
        fun create(
            uri: Uri,
            contentResolver: ContentResolver
        ): LocalAttachment {
            // getType returns null when the provider knows no type; the empty-string fallback
            // makes classification end in DOCUMENT.
            val mimeType = contentResolver.getType(uri)
            return create(uri, mimeType ?: "", contentResolver)
        }
        fun create(
            uri: Uri,
            mimeType: String,
            contentResolver: ContentResolver
        ): LocalAttachment {
            // The projection asks only for display name and size; a null cursor leaves name empty
            // and size at -1.
            val cursor = contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null);
            var name = ""
            var size = -1L;
            // use closes the cursor even if reading throws, and only the first row is read.
            cursor?.use {
                if (it.moveToFirst()) {
                    val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    // getColumnIndex gives -1 for an absent column, so the placeholder is used; an
                    // empty result set instead leaves name as the empty string.
                    name = if (nameIndex >= 0) {
                        it.getString(nameIndex)
                    } else {
                        "Unbekannt"
                    }
                    val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
                    // The isNull check keeps -1 as the unknown marker, since getLong on a null
                    // field has implementation-defined results.
                    if (sizeIndex >= 0 && !it.isNull(sizeIndex)) {
                        size = it.getLong(sizeIndex)
                    }
                }
            }

            return create(uri, mimeType, name, size)
        }

        /**
         * The caller supplies the name, so only size is queried, and the MIME type is resolved as
         * in the first overload.
         */
        fun create(
            uri: Uri,
            contentResolver: ContentResolver,
            name: String
        ): LocalAttachment {
            val cursor = contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null);
            var size = -1L;
            cursor?.use {
                if (it.moveToFirst()) {
                    val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
                    if (sizeIndex >= 0 && !it.isNull(sizeIndex)) {
                        size = it.getLong(sizeIndex)
                    }
                }
            }
            val mimeType = contentResolver.getType(uri)

            return create(uri, mimeType ?: "", name, size)
        }

        /**
         * Both the MIME type and the name are given, so only the size column is queried.
         */
        fun create(
            uri: Uri,
            mimeType: String,
            contentResolver: ContentResolver,
            name: String
        ): LocalAttachment {
            val cursor = contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null);
            var size = -1L;
            cursor?.use {
                if (it.moveToFirst()) {
                    val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
                    if (sizeIndex >= 0 && !it.isNull(sizeIndex)) {
                        size = it.getLong(sizeIndex)
                    }
                }
            }

            return create(uri, mimeType, name, size)
        }

        /**
         * Does no I/O; the branches are tested top to bottom, so "image/png" gives IMAGE with
         * "public.image", and "text/plain" gives DOCUMENT with an empty media type.
         */
        fun create(
            uri: Uri,
            mimeType: String,
            name: String,
            size: Long
        ): LocalAttachment {
            var extension: String = ""
            val internalType: InternalType
            val mediaType: String
            when {
                mimeType.startsWith("image/") -> {
                    internalType = InternalType.IMAGE
                    mediaType = "public.image"
                }
                mimeType.startsWith("video/") -> {
                    internalType = InternalType.VIDEO
                    mediaType = "public.video"
                }
                mimeType == "application/pdf" -> {
                    internalType = InternalType.IMAGE
                    mediaType = "public.image"
                }
                else -> {
                    internalType = InternalType.DOCUMENT
                    mediaType = ""
                }
            }

            return LocalAttachment(name, extension, size, mimeType, internalType, mediaType, uri)

        }
    }
}
