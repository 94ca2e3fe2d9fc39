/*
 * Copies the bytes behind an attachment's content URI into a new temporary file, which the caller
 * then owns. If the resolver returns no stream, the file is still created and returned empty.
 */
package ch.knows.app.content.verification

import android.content.Context
import ch.knows.app.data.model.LocalAttachment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

internal fun writeAttachmentToTempFile(attachment: LocalAttachment, context: Context): File {
    // The extension is passed as the suffix as it stands, so it needs its own leading dot to form
    // a normal file name.
    val tempFile = File.createTempFile("doc", attachment.extension)
    val contentResolver = context.contentResolver
    val inputStream = contentResolver.openInputStream(attachment.contentUri)
    val outputStream = FileOutputStream(tempFile)

    try {
        val buffer = ByteArray(1024)
        // A read of -1 marks the end of the stream, and a missing stream is treated the same way.
        var length = inputStream?.read(buffer) ?: -1
        while (length != -1) {
            outputStream.write(buffer, 0, length)
            length = inputStream?.read(buffer) ?: -1
        }
    } finally {
        try {
            inputStream?.close()
            outputStream.close()
        } catch (e: IOException) {
            // Close errors are only logged, so the copied file is still returned.
            e.printStackTrace()
        }
    }
    return tempFile
}
