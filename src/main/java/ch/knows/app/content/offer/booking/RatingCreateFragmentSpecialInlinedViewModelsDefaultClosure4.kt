package ch.knows.app.content.offer.booking

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

/**
 * Resolves extras with the same precedence used by [viewModels].
 */
class RatingCreateFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    /**
     * The owner is only resolved when no explicit producer is supplied.
     */
    override fun invoke(): CreationExtras {
        // 1) Explicit caller-provided extras always win.
        extrasProducer?.invoke()?.let { return it }

        // 2) Fallback to owner defaults if host exposes them.
        val owner = ownerDelegate.value
        // Owners without defaults get CreationExtras.Empty, so this never returns null.
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
