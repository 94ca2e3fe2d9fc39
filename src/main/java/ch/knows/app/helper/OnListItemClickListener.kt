/*
 * Callback that receives the clicked list item of type T.
 */
package ch.knows.app.helper

interface OnListItemClickListener<T> {
    fun onListItemClicked(item: T)
}
