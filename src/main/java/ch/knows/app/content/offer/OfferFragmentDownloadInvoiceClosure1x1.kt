/*
 * Downloads a booking's invoice into targetFile and then opens that file in a PDF viewer. It
 * builds a BookingApi client from the fragment's API URL string and wraps it, together with the
 * app's shared preferences, in a BookingRemoteDataSource. It then switches to the main dispatcher
 * to turn the file into a content URI and start an ACTION_VIEW activity. Any throwable is recorded
 * in Crashlytics and printed, so a failure only means no viewer opens.
 */
package ch.knows.app.content.offer

import android.content.Intent
import android.util.Log
import androidx.core.content.FileProvider
import ch.knows.app.R
import ch.knows.app.data.api.ApiService
import ch.knows.app.data.api.booking.BookingApi
import ch.knows.app.data.api.booking.BookingRemoteDataSource
import ch.knows.app.helper.Environment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OfferFragmentDownloadInvoiceClosure1x1(
    private val fragment: OfferFragment,
    private val bookingIdentifier: Int,
    private val targetFile: File,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val apiUrl = fragment.getString(R.string.env_API_URL)
            val api = ApiService.getServiceClient(BookingApi::class.java, apiUrl)
            val context = fragment.requireContext()
            val sharedPreferences = Environment.getSharedPreferences(context)
            val source = BookingRemoteDataSource(
                api,
                sharedPreferences,
            )
            // The returned filename is only logged, and the viewer always opens targetFile,
            // whatever name comes back.
            val suggestedFilename = source.downloadInvoice(bookingIdentifier, targetFile)
            Log.e("App", "suggestedFilename: $suggestedFilename")
            withContext(Dispatchers.Main) {
                // targetFile must sit under a path exposed by the provider with this authority, or
                // getUriForFile throws and the catch below takes over.
                val uri = FileProvider.getUriForFile(fragment.requireContext(),
                    "ch.knows.app.provider",
                    targetFile)

                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(uri, "application/pdf")

                // Assigning flags replaces any earlier ones, and the read grant lets the viewer
                // open the content URI.
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                fragment.startActivity(intent)
            }
        } catch (t: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(t)
            t.printStackTrace()
        }
    }
}
