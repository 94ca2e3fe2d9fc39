/*
 * Picks the ViewModelProvider.Factory for the viewModels delegate: the owner's default factory
 * when it offers one, otherwise the fragment's own default factory.
 */
package ch.knows.app.content.offer

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * An implementation of a provider of a [ViewModelProvider.Factory] used by the viewModels
 * delegate.
 *
 */
class OfferFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value forces the lazy owner if it has not been resolved yet.
        val owner = ownerDelegate.value
        val ownerFactory = if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else null
        return ownerFactory ?: fragment.defaultViewModelProviderFactory
    }
}
