package ch.knows.app.content.offer.discussion

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DiscussionListFragmentOnCreateClosure3x1(
    private val fragment: DiscussionListFragment
) : suspend (CoroutineScope) -> Unit {
    // Starts both discussion jobs side by side in the given scope.
    override suspend fun invoke(scope: CoroutineScope) {
        // launch returns without waiting, so neither job blocks the other; cancelling the scope
        // cancels both.
        scope.launch(block = DiscussionListFragmentOnCreateClosure3x1x1(fragment))
        scope.launch(block = DiscussionListFragmentOnCreateClosure3x1x2(fragment))
    }
}
