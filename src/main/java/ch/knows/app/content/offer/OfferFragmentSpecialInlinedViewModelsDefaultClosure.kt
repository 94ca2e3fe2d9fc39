package ch.knows.app.content.offer

import androidx.fragment.app.Fragment

/**
 * An implementation of a provider of `this` [Fragment] used by the viewModels delegate.
 *
 */
class OfferFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : (() -> Fragment) {
    /**
     * Always returns the captured fragment, so the ViewModels are scoped to it.
     */
    override fun invoke() = fragment
}
