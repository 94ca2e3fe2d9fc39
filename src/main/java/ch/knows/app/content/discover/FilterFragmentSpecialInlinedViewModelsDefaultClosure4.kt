/*
 * Supplies creation extras: the optional producer's result if a producer is given, else the lazy
 * owner's default extras when it implements HasDefaultViewModelProviderFactory, else
 * CreationExtras.Empty. The owner is resolved only in the fallback.
 */
package ch.knows.app.content.discover

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FilterFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : (() -> CreationExtras) {
    override operator fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: ownerDelegate.value.let {
                (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
}
