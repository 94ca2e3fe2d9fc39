/*
 * Produces creation extras for a view model: the optional producer's result wins, and when the
 * producer is absent or returns null, the activity's default extras are used.
 */
package ch.knows.app.content.offer

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class AddOfferActivitySpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> @JvmSuppressWildcards CreationExtras?)?,
    private val activity: ComponentActivity,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extras = this.extrasProducer?.invoke()
        if (extras != null) return extras
        return this.activity.defaultViewModelCreationExtras
    }
}
