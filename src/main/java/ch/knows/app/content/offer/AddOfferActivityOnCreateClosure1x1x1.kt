/*
 * A suspend function object that, while it runs, collects the view model's tab UI state and writes
 * each emission to the four step header buttons.
 */
package ch.knows.app.content.offer

import kotlinx.coroutines.CoroutineScope

// Keeps the step header buttons in sync with the view model's tab state.
internal class AddOfferActivityOnCreateClosure1x1x1(
    private val activity: AddOfferActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each emitted state must hold at least four buttons, with indices 0 to 3 mapped to steps
        // 1 to 4 in order.
        activity.viewModel.tabUiState.collect { state ->
            activity.updateTabButton(activity.binding.addofferBtnStep1, state.buttons[0])
            activity.updateTabButton(activity.binding.addofferBtnStep2, state.buttons[1])
            activity.updateTabButton(activity.binding.addofferBtnStep3, state.buttons[2])
            activity.updateTabButton(activity.binding.addofferBtnStep4, state.buttons[3])
        }
    }
}
