/*
 * Exposes app cache files to other apps through a FileProvider configured by R.xml.file_paths, and
 * its companion helpers create those files and inspect incoming URIs. Upload files go under
 * cache/uploads/ and preview files under cache/preview/. getImageUri and getVideoUri wrap a fresh
 * upload file as a content URI for authority ch.knows.app.provider. extractMimeType and
 * getFileFromUri work the other way, turning a received URI into a MIME type or a local File.
 */
package ch.knows.app.data

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.util.Log

import androidx.core.content.FileProvider

import ch.knows.app.R

import java.io.File

@SuppressLint("Registered")
class LocalFileProvider : FileProvider(R.xml.file_paths) {
    companion object {
        fun getImageUri(context: Context): Uri {
            // getUriForFile throws IllegalArgumentException when the file lies outside the paths
            // configured for this authority, so the uploads directory must be covered there; every
            // call also creates a new empty file.
            return FileProvider.getUriForFile(
                context,
                "ch.knows.app.provider",
                createUploadTempFile(context, "image_", ".jpg")
            )
        }

        fun getVideoUri(context: Context): Uri {
            return FileProvider.getUriForFile(
                context,
                "ch.knows.app.provider",
                createUploadTempFile(context, "video_", ".mp4")
            )
        }

        fun createUploadTempFile(context: Context, prefix: String, suffix: String) : File {
            val tempDir = File(context.cacheDir,"uploads/").apply {
                mkdirs()
            }
            // createTempFile puts random characters between prefix and suffix, such as image_ plus
            // digits plus .jpg, and throws IOException if the directory is missing; nothing here
            // deletes these files.
            return File.createTempFile(prefix, suffix, tempDir)
        }

        fun createPreviewTempFile(context: Context, prefix: String, suffix: String) : File {
            val tempDir = File(context.cacheDir,"preview/").apply {
                mkdirs()
            }
            return File.createTempFile(prefix, suffix, tempDir)
        }

        fun extractMimeType(context: Context, uri: Uri): String {
            val mmdRet = MediaMetadataRetriever()
            try {
                // Container metadata is tried first; any failure is caught, and the finally block
                // releases the retriever on every path.
                mmdRet.setDataSource(context, uri)
                val mediaType = mmdRet.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
                if(mediaType != null && mediaType.isNotEmpty())  {
                    Log.e("App", "extractMimeType "+mediaType)
                    return mediaType
                }
            } catch(e: Exception) {
                e.printStackTrace()
            } finally {
                mmdRet.release()
            }
            // Falls back to the resolver's declared type, giving an empty string rather than null
            // when both lookups fail.
            return context.contentResolver.getType(uri) ?: ""
        }

        // Resolves a content or file uri to a file on disk, or null if that is not possible
        fun getFileFromUri(context: Context, uri: Uri): File? {
            Log.e("App", "getFileFromUri "+uri)
            if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
                Log.e("App", ContentResolver.SCHEME_CONTENT)
                val cursor = context.contentResolver.query(uri, null, null, null, null)
                // use closes the cursor even when the path is returned from inside the block; a
                // missing DATA column (-1), an empty result or a null value falls through to null.
                cursor?.use {
                    Log.e("App", "cursor "+cursor)
                    Log.e("App", " colnames: "+cursor.columnNames)
                    val nameIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                    if (nameIndex != -1 && cursor.moveToFirst()) {
                        val path = cursor.getString(nameIndex)
                        if(path != null) {
                            return File(path)
                        }
                    }
                }
                Log.e("App", " FAIL !!!")
            } else if (uri.scheme == ContentResolver.SCHEME_FILE) {
                Log.e("App", ContentResolver.SCHEME_FILE)
                return File(uri.path!!)
            }
            return null
        }

    }
}
