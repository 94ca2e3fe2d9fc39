/*
 * Chooses the ViewModelProvider.Factory: the lazily resolved owner's default factory if it exposes
 * one, otherwise the host fragment's default factory.
 */
package ch.knows.app.content.offer.booking

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

/**
 * Factory resolution aligned with [viewModels] semantics.
 */
class RatingCreateFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Match viewModels fallback chain: owner factory first, host factory second.
        val owner = ownerDelegate.value
        // The as? cast gives null for owners lacking HasDefaultViewModelProviderFactory.
        val ownerFactory = (owner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
        // An owner of that kind, such as a plain ViewModelStoreOwner, falls back to the fragment's
        // factory.
        return ownerFactory ?: fragment.defaultViewModelProviderFactory
    }
}
