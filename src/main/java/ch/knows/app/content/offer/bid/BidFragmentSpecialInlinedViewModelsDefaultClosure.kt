/*
 * Returns the same fragment it holds on every call, acting as a deferred owner supplier.
 */
package ch.knows.app.content.offer.bid

import androidx.fragment.app.Fragment

class BidFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
