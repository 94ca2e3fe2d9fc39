/*
 * Returns the fragment it was built with each time it is invoked.
 */
package ch.knows.app.content.offer.bid

import androidx.fragment.app.Fragment

class BidAcceptFragmentSpecialInlinedViewModelsDefaultClosure(
    private val fragment: Fragment
) : () -> Fragment {

    override operator fun invoke(): Fragment = fragment
}
