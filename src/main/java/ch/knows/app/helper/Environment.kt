/*
 * Every caller gets the same app-private preferences file, so a value written by one helper can be
 * read by another.
 */
package ch.knows.app.helper

import android.content.Context
import android.content.SharedPreferences

object Environment {
    const val PREFERENCES_NAME = "knows"

    @JvmStatic
    fun getSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }
}
