/*
 * Chooses the view model factory: the owner's default factory when the owner provides one,
 * otherwise the fragment's own default factory.
 */
package ch.knows.app.content.offer.bid

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class BidAcceptFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    /**
     * Owners that do not implement HasDefaultViewModelProviderFactory also fall back to the
     * fragment's factory, so every path ends with a factory.
     */
    override operator fun invoke(): ViewModelProvider.Factory = when (val owner = ownerDelegate.value) {
        is HasDefaultViewModelProviderFactory -> owner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        else -> fragment.defaultViewModelProviderFactory
    }
}
