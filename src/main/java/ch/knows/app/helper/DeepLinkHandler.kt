/*
 * One callback for any receiver that acts on a deep-link URI.
 */
package ch.knows.app.helper

import android.net.Uri

interface DeepLinkHandler {
    fun processDeepLinkUri(uri: Uri)
}
