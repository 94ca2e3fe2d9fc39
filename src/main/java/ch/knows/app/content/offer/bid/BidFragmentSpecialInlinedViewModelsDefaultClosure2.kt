/*
 * Calls the owner producer and casts the result to ViewModelStoreOwner. A result of another type
 * throws ClassCastException.
 */
package ch.knows.app.content.offer.bid

import androidx.lifecycle.ViewModelStoreOwner

class BidFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = (ownerProducer.invoke()) as ViewModelStoreOwner
}
