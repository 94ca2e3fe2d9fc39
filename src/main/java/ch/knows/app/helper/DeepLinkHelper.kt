/*
 * Recognises VIEW intents that carry a URI. It keeps two values in the preferences from
 * Environment, so they outlive the current screen: a link held until after login, and an
 * invitation code. The stored link can be read once, because restoring it also removes it. The
 * invitation code stays until removeInvitationCode is called.
 */
package ch.knows.app.helper

import android.content.Context
import android.content.Intent
import android.net.Uri

object DeepLinkHelper {
    private const val KEY_URI_AFTER_LOGIN = "deeplink_after_login"
    private const val KEY_INVITATION_CODE = "invitation_code"

    fun isDeepLinkIntent(context: Context, intent: Intent?): Boolean {
        // Needs both the VIEW action and a data URI. A null intent gives false, because
        // intent?.action is then null.
        return intent?.action == Intent.ACTION_VIEW && intent.data != null
    }

    /** Keeps the link of a user who is not signed in, to be opened after the login. */
    fun storeUriAfterLogin(context: Context, intent: Intent) {
        Environment.getSharedPreferences(context).edit()
            .putString(KEY_URI_AFTER_LOGIN, intent.data.toString()).apply()
    }

    /** The link kept by [storeUriAfterLogin], once. */
    fun restoreUriAfterLogin(context: Context): Uri? {
        val settings = Environment.getSharedPreferences(context)
        val uri = settings.getString(KEY_URI_AFTER_LOGIN, null) ?: return null
        // Removed before returning, so a second restore returns null and the link is not opened
        // twice.
        settings.edit().remove(KEY_URI_AFTER_LOGIN).apply()
        return Uri.parse(uri)
    }

    fun storeInvitationCode(context: Context, code: String) {
        Environment.getSharedPreferences(context).edit().putString(KEY_INVITATION_CODE, code).apply()
    }

    fun getInvitationCode(context: Context): String? {
        return Environment.getSharedPreferences(context).getString(KEY_INVITATION_CODE, null)
    }

    fun removeInvitationCode(context: Context) {
        Environment.getSharedPreferences(context).edit().remove(KEY_INVITATION_CODE).apply()
    }
}
