/*
 * Supplies a ViewModelProvider.Factory as a function value. On each call it uses the lazily
 * resolved owner's default factory when the owner has one, and otherwise the fragment's own
 * default factory.
 */
package ch.knows.app.content.verification.enroll

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class VerifyStepAdditionalDocumentFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value resolves the lazy owner only when a factory is actually requested, not
        // when this producer is built.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelProviderFactory
        else
            fragment.defaultViewModelProviderFactory
    }
}
