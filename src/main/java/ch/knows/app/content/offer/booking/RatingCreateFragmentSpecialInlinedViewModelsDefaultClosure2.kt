/*
 * Supplies a ViewModelStoreOwner by calling the untyped producer and casting its result.
 */
package ch.knows.app.content.offer.booking

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Lazy owner resolution for nested ViewModelLazy construction.
 */
class RatingCreateFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProducer: () -> Any
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        // A result that is not a store owner fails here with ClassCastException.
        return ownerProducer() as ViewModelStoreOwner
    }
}
