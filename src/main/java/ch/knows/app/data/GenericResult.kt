/*
 * Result wrapper holding either non-null data or the failing exception.
 */
package ch.knows.app.data

sealed class GenericResult<out T> {
    data class Success<out T : Any>(val data: T) : GenericResult<T>()
    data class Error(val exception: Exception) : GenericResult<Nothing>()
}
