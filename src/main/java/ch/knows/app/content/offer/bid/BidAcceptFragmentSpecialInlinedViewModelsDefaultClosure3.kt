/*
 * Reads the view model store from the lazily resolved owner, which is resolved on the first call
 * and reused afterwards.
 */
package ch.knows.app.content.offer.bid

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class BidAcceptFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override operator fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
