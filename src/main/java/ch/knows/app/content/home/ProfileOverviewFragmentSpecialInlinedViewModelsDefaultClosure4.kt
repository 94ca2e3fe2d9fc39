package ch.knows.app.content.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Supplies the creation extras for the fragment's view model, falling back to the owner's defaults.
class ProfileOverviewFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // An explicit extras producer takes priority; the owner is only resolved when no producer
        // is given.
        return extrasProducer?.invoke() ?: run {
            val owner = ownerDelegate.value
            if (owner is HasDefaultViewModelProviderFactory)
                // Owners without a default factory contribute no extras, so Empty is returned.
                owner.defaultViewModelCreationExtras
            else
                CreationExtras.Empty
        }
    }
}
