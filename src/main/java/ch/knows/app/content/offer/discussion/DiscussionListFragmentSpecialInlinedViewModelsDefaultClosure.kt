/*
 * Returns the same captured fragment on every call, so it can serve as an owner producer.
 */
package ch.knows.app.content.offer.discussion

import androidx.fragment.app.Fragment

class DiscussionListFragmentSpecialInlinedViewModelsDefaultClosure(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
