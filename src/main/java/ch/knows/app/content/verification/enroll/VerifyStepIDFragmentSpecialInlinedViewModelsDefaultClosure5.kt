package ch.knows.app.content.verification.enroll

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provides the default [ViewModelProvider.Factory] of the owner, falling back to the fragment's one.
 */
class VerifyStepIDFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // The owner is read on each call rather than at construction, so it is only resolved once
        // a factory is actually requested.
        val owner = ownerDelegate.value

        // Owners without a default factory fall back to the fragment's, so a factory is always
        // returned.
        return (owner as? HasDefaultViewModelProviderFactory) // If it does have one...
            ?.defaultViewModelProviderFactory // Use that
            ?: fragment.defaultViewModelProviderFactory // Otherwise use this factory
    }
}
