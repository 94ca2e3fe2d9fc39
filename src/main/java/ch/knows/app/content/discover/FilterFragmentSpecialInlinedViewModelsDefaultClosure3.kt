/*
 * Returns the ViewModelStore of the lazily resolved owner; the first read of the value runs the
 * owner producer.
 */
package ch.knows.app.content.discover

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class FilterFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : (() -> ViewModelStore) {
    override operator fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
