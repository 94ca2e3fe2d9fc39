/*
 * Maps icon name strings to drawable resource ids with a fixed, stateless lookup that matches
 * names exactly. A null or unknown name is logged as an error and returns -1 instead of throwing.
 */
package ch.knows.app.data.mapping

import android.util.Log
import ch.knows.app.R

/**
 * maps action icon names to drawable resource ids
 */
object ActionHelper {

    fun drawableIdForIcon(iconName: String?): Int {
        when (iconName) {
            "undo" -> return R.drawable.ic_undo

            "star" -> return R.drawable.ic_star_empty

            "comment-alt" -> return R.drawable.ic_chat_empty

            "chat" -> return R.drawable.ic_dashboard_chats

            "correct" -> return R.drawable.ic_correct_circle

            "cross" -> return R.drawable.ic_action_cross

            "exclamation-circle" -> return R.drawable.ic_profile_about

            "edit" -> return R.drawable.ic_action_edit

            "pdf-icon" -> return R.drawable.ic_pdf_action

            else -> {
                Log.e("App", "MISSING ICON for: $iconName")
                // Callers must treat -1 as "no icon" and check for it before using the result as a
                // resource id.
                return -1
            }
        }
    }

}
