package ch.knows.app.content.offer

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * An implementation of a provider of a [ViewModelStore] used by
 * the viewModels delegate.
 *
 */
class OfferFragmentSpecialInlinedViewModelsDefaultClosure3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    (() -> ViewModelStore) {
    /**
     * The lazy resolves the owner on first read; later calls reuse it.
     */
    override fun invoke() = ownerDelegate.value.viewModelStore
}
