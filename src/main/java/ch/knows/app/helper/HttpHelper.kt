package ch.knows.app.helper

import okhttp3.Headers

object HttpHelper {
    /**
     * The file name of a download, from its Content-Disposition header.
     */
    fun extractFilename(headers: Headers): String? {
        val disposition = headers["Content-Disposition"] ?: return null
        // attachment; filename="a.pdf" gives a.pdf; filename*= does not match.
        return Regex("filename=\"?([^\";]+)\"?").find(disposition)?.groupValues?.get(1)
    }
}
