/*
 * Holds one validation failure: a string resource id, a numeric code, and optional arguments and
 * title. toString(context) resolves only the message and uses neither the arguments nor the title.
 */
package ch.knows.app.data.validation

import android.content.Context

data class Error(
    val messageId: Int,
    val code: Int,
    val arguments: List<String> = emptyList(),
    val title: String = "")
{
    fun toString(context: Context) : String {
        return context.getString(messageId)
    }
}
