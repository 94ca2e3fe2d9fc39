/*
 * Yields the ViewModelStore of a lazily resolved owner; the first call resolves the owner and
 * later calls reuse the cached Lazy value.
 */
package ch.knows.app.content.offer.discussion

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class DiscussionListFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
