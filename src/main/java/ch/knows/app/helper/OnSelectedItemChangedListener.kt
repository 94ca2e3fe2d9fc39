/*
 * A no-argument callback signalling that the selected item changed.
 */
package ch.knows.app.helper

interface OnSelectedItemChangedListener {
    fun onSelectedItemChanged()
}
