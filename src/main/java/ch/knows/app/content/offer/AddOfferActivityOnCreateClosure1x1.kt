/*
 * Runs as a suspending block on a coroutine scope and starts two child coroutines there: one runs
 * AddOfferActivityOnCreateClosure1x1x1 with the activity, and the other collects the view model's
 * step state and pushes each value into the pager and both navigation buttons.
 */
package ch.knows.app.content.offer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AddOfferActivityOnCreateClosure1x1(
    private val activity: AddOfferActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each launch is its own coroutine, so the step collector below is not blocked by this
        // block.
        scope.launch(block = AddOfferActivityOnCreateClosure1x1x1(activity))
        scope.launch {
            // Mirror the current step in the pager and the navigation buttons
            activity.viewModel.stepUiState.collect { value ->
                with(value) {
                    activity.binding.stepsViewPager.currentItem = nr
                    activity.updateNavigationButton(
                        button = activity.binding.previousButton,
                        uiState = previousButtonUiState
                    )
                    activity.updateNavigationButton(
                        button = activity.binding.nextButton,
                        uiState = nextButtonUiState,
                    )
                }
            }
        }
    }
}
