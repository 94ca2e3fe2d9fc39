/*
 * Rewrites each outgoing OkHttp request path to fit the device language. German devices have the
 * leading "/en" removed, all others have it added, and paths already in the right form pass
 * through unchanged.
 */
package ch.knows.app.data.api

import android.util.Log

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

import java.util.Locale

class ApiLanguageInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

        val deviceLanguageCode = Locale.getDefault().language

        val request = chain.request()

        val url: HttpUrl
        if (deviceLanguageCode == "de") {
            // For example "/en/jobs" becomes "/jobs"; the slash after "en" is kept.
            if (request.url.encodedPath.startsWith("/en/")) {
                url = request.url.newBuilder()
                    .encodedPath(request.url.encodedPath.removePrefix("/en"))
                    .build()
            } else {
                return chain.proceed(request)
            }

        } else {
            if (!request.url.encodedPath.startsWith("/en/")) {
                // For example "/jobs" becomes "/en/jobs".
                url = request.url.newBuilder()
                    .encodedPath("/en" + request.url.encodedPath)
                    .build()
            } else {
                return chain.proceed(request)
            }
        }

        Log.e("App", "replace ApiUrl: $url")

        // Only the URL changes; method, headers and body come from the original request.
        val newRequest = request.newBuilder().url(url).build()
        return chain.proceed(newRequest)
    }
}
