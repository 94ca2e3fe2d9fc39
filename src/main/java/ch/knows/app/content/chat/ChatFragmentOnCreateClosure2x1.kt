/*
 * Suspending block that collects the fragment view model's UI state flow. Each value goes to a
 * collector built with the fragment and an AtomicReference that starts at null.
 */
package ch.knows.app.content.chat

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

internal class ChatFragmentOnCreateClosure2x1(
    private val fragment: ChatFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.uiState.collect(
            ChatFragmentOnCreateClosure2x1x1(fragment, AtomicReference<ChatFragmentUiState?>(null))
        )
    }
}
