package ch.knows.app.content.profil.offer

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Simple wrapper that returns the [ViewModelStoreOwner] given by [ownerProducer].
 */
class MyOffersFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    /**
     * Calls ownerProducer on every invoke and keeps no result, so each call can return a different
     * owner.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
