/*
 * Builds Material alert dialogs with an optional title and an optional dismiss button. The
 * resource-ID overload resolves both strings and delegates to the String overload, so the rules
 * for title and button are the same for both.
 */
package ch.knows.app.helper

import android.content.Context
import androidx.annotation.StringRes
import com.google.android.material.dialog.MaterialAlertDialogBuilder

object AlertHelper {
    /**
     * A dialog builder with an optional title; [negativeTitle] other than -1 adds a dismiss button with that label.
     */
    fun builder(
        context: Context,
        title: String = "",
        message: String? = "",
        negativeTitle: Int = -1
    ): MaterialAlertDialogBuilder {
        val builder = MaterialAlertDialogBuilder(context).setMessage(message)
        // An empty title, the default, leaves the dialog with no title instead of an empty title
        // bar.
        if (title.isNotEmpty()) {
            builder.setTitle(title)
        }
        if (negativeTitle != -1) {
            // A null listener makes the button just close the dialog.
            builder.setNegativeButton(negativeTitle, null)
        }
        return builder
    }

    fun builder(
        context: Context,
        @StringRes title: Int,
        @StringRes message: Int,
        negativeTitle: Int = -1
    ): MaterialAlertDialogBuilder {
        return builder(context, context.getString(title), context.getString(message), negativeTitle)
    }
}
