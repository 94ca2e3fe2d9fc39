/*
 * Returns the host activity's ViewModelStore; requireActivity throws when the fragment has no
 * activity attached.
 */
package ch.knows.app.content.discover

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FilterFragmentSpecialInlinedActivityViewModelsDefaultClosure(private val fragment: Fragment) : (() -> ViewModelStore) {
    override operator fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
