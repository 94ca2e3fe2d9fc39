/*
 * Supplies the host activity's default view model factory; requireActivity throws if the fragment
 * has no activity.
 */
package ch.knows.app.content.discover

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FilterFragmentSpecialInlinedActivityViewModelsDefaultClosure3(
    private val fragment: Fragment
) : (() -> ViewModelProvider.Factory) {
    override operator fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
