/*
 * Calls the owner producer and casts its result to ViewModelStoreOwner; any other result fails the
 * cast.
 */
package ch.knows.app.content.offer.bid

import androidx.lifecycle.ViewModelStoreOwner

class BidAcceptFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {

    override operator fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
