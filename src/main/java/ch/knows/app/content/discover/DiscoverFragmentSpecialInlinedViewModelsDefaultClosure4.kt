/*
 * Supplies CreationExtras for creating a view model. A given producer takes precedence. Without
 * one, it uses the owner's default extras if the owner provides defaults, and otherwise empty
 * extras, so the lazy owner is resolved only when no producer exists.
 */
package ch.knows.app.content.discover

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class DiscoverFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke() =
        extrasProducer?.invoke()
            ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
