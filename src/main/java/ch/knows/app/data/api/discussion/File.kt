/*
 * Deprecated file descriptor of url, name and type; attachment replaces it.
 */
package ch.knows.app.data.api.discussion

@Deprecated(message = "use attachment instead")
data class File(val url: String /*deprecated*/, val name: String, val type: String)
