package ch.knows.app.content.offer.booking

import androidx.fragment.app.Fragment

/**
 * Provides the host fragment used as the view-model owner for `by viewModels`.
 */
class RatingCreateFragmentSpecialInlinedViewModelsDefaultClosure(
    private val fragment: Fragment
) : () -> Fragment {

    /**
     * Returns the same fragment on every call; nothing is created.
     */
    override fun invoke(): Fragment = fragment
}
