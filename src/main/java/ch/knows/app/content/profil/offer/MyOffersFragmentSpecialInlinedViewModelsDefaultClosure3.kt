/*
 * Supplies a ViewModelStore on demand from a lazily resolved owner.
 */
package ch.knows.app.content.profil.offer

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Simple wrapper that gets its [ViewModelStore] from `ownerDelegate`
 */
class MyOffersFragmentSpecialInlinedViewModelsDefaultClosure3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Reading value resolves the lazy owner, so its producer runs on the first call.
        return ownerDelegate.value.viewModelStore
    }
}
