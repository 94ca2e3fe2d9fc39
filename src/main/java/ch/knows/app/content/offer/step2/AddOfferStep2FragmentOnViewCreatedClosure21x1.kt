package ch.knows.app.content.offer.step2

import android.util.Log
import kotlinx.coroutines.CoroutineScope

/**
 * Collects asset updates of the offer view model and refreshes them in the asset adapter of [AddOfferStep2Fragment].
 */
internal class AddOfferStep2FragmentOnViewCreatedClosure21x1(
    private val fragment: AddOfferStep2Fragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Updates reach the adapter in emission order, and each one is handled before the next is
        // taken.
        fragment.offerViewModel.assetUpdate.collect { value ->
            Log.e("App", "assetUpdate - Step2")
            fragment.assetAdapter.refreshItem(value)
        }
    }
}
