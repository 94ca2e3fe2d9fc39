/*
 * A suspend block that turns every emission of viewModel.submitErrorFlow into its own dialog, one
 * dialog per error in arrival order.
 */
package ch.knows.app.content.offer.discussion

import ch.knows.app.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.CoroutineScope

internal class DiscussionListFragmentOnCreateClosure3x1x2(
    private val fragment: DiscussionListFragment
) : suspend (CoroutineScope) -> Unit {
    // Shows each submit error in a dialog.
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.submitErrorFlow.collect { error ->
            MaterialAlertDialogBuilder(fragment.requireContext()).apply {
                // A positive messageId wins over the message text; with neither, the dialog
                // carries only the OK button.
                if (error.messageId > 0) {
                    setMessage(error.messageId)
                } else if (error.message.isNotEmpty()) {
                    setMessage(error.message)
                }
                setPositiveButton(R.string.ok, null)
            }.show()
        }
    }
}
