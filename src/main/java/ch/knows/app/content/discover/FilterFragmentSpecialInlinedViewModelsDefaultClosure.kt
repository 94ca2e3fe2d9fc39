/*
 * Returns the captured fragment itself each time it is invoked.
 */
package ch.knows.app.content.discover

import androidx.fragment.app.Fragment

class FilterFragmentSpecialInlinedViewModelsDefaultClosure(
    private val fragment: Fragment
) : (() -> Fragment) {
    override operator fun invoke() = fragment
}
