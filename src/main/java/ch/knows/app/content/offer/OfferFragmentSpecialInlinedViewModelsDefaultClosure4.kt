/*
 * Resolves the CreationExtras for the viewModels delegate, preferring an explicit producer, then
 * the owner's defaults.
 */
package ch.knows.app.content.offer

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * An implementation of a provider of [CreationExtras] used by the viewModels delegate.
 *
 */
class OfferFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : (() -> CreationExtras) {
    /**
     * With no producer result and an owner lacking HasDefaultViewModelProviderFactory, this falls
     * through to CreationExtras.Empty; the lazy owner is only read when the producer yields
     * nothing.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: ownerDelegate.value.let {
        (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
    } ?: CreationExtras.Empty
}
