/*
 * Supplies the ViewModelStore of a lazily resolved owner, resolving that owner on the first call.
 */
package ch.knows.app.content.offer.booking

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

/**
 * Defers [ViewModelStoreOwner.getViewModelStore] until first VM access.
 */
class RatingCreateFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // Later calls reuse the owner the Lazy already holds.
        return ownerDelegate.value.viewModelStore
    }
}
