package ch.knows.app.content.offer

import androidx.lifecycle.ViewModelStoreOwner

/**
 * An implementation of a provider of a [ViewModelStoreOwner] used by
 * the viewModels delegate.
 *
 */
class OfferFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: () -> ViewModelStoreOwner) :
    (() -> ViewModelStoreOwner) {
    /**
     * Calls the producer on every invocation; nothing is cached here.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
