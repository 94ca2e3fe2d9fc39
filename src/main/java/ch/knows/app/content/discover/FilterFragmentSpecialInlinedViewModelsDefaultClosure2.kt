/*
 * Delegates each call to the wrapped owner producer and returns whatever owner it yields.
 */
package ch.knows.app.content.discover

import androidx.lifecycle.ViewModelStoreOwner

class FilterFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : (() -> ViewModelStoreOwner) {
    override operator fun invoke(): ViewModelStoreOwner = ownerProducer()
}
