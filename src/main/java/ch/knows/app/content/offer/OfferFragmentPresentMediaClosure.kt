/*
 * Fetches media.url with OkHttp and writes the response body into targetFile, then opens that file
 * as a PDF on the main thread. All of this runs on Dispatchers.IO because execute() blocks the
 * thread until the response arrives.
 */
package ch.knows.app.content.offer

import android.content.Intent
import androidx.core.content.FileProvider
import ch.knows.app.data.api.ApiService
import ch.knows.app.data.api.offer.OfferMedia
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

internal class OfferFragmentPresentMediaClosure(
    private val media: OfferMedia,
    private val targetFile: File,
    private val fragment: OfferFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            try {
                val httpClient = ApiService.createHttpClient()
                val request = Request.Builder()
                    .url(media.url)
                    .build()
                val response = httpClient.newCall(request).execute()
                // When the body is null, nothing is copied, but outputStream() still opens
                // targetFile and leaves it empty, and the viewer is started anyway.
                val source = response.body?.byteStream()
                targetFile.outputStream().use { output ->
                    source?.copyTo(output)
                }

                withContext(Dispatchers.Main) {
                    val uri = FileProvider.getUriForFile(fragment.requireContext(),
                        "ch.knows.app.provider",
                        targetFile)

                    val intent = Intent(Intent.ACTION_VIEW)
                    // The MIME type is always PDF, whatever the downloaded media actually
                    // contains.
                    intent.setDataAndType(uri, "application/pdf")

                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    fragment.startActivity(intent)
                }
            } catch (t: Throwable) {
                // Failures in the request, the file write, the URI lookup or the activity launch
                // all land here and are only recorded and printed.
                FirebaseCrashlytics.getInstance().recordException(t)
                t.printStackTrace()
            }
        }
    }
}
