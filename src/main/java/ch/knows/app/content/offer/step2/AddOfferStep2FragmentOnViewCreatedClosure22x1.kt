/*
 * Collects step 1 validation maps from the offer view model and passes each of five field errors
 * to the fragment's matching text input.
 */
package ch.knows.app.content.offer.step2

import android.util.Log
import ch.knows.app.content.chat.FieldValidationError
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the step 1 validation of the offer view model and shows the errors on the inputs of [AddOfferStep2Fragment].
 */
internal class AddOfferStep2FragmentOnViewCreatedClosure22x1(
    private val fragment: AddOfferStep2Fragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends here, handling each emitted map in order until the flow ends or the scope is
        // cancelled.
        fragment.offerViewModel.step1Validation.collect { value: Map<String, FieldValidationError> ->
            Log.e("App", "validation $value")
            // A key absent from the map yields null, so each input is updated on every emission.
            fragment.updateValidationError(fragment.binding.titleTextInput, value["title"])
            fragment.updateValidationError(fragment.binding.descriptionTextInput, value["description"])
            fragment.updateValidationError(fragment.binding.minPriceTextInput, value["minPrice"])
            fragment.updateValidationError(fragment.binding.maxPriceTextInput, value["maxPrice"])
            fragment.updateValidationError(fragment.binding.fixPriceTextInput, value["fixPrice"])
        }
    }
}
