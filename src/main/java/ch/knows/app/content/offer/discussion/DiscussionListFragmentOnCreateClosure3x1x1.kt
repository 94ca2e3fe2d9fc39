/*
 * A suspend (CoroutineScope) -> Unit block that keeps the fragment's adapter and composer views in
 * step with viewModel.discussion. collectLatest drops a state still being handled when a newer one
 * arrives, so only the latest state is fully rendered.
 */
package ch.knows.app.content.offer.discussion

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class DiscussionListFragmentOnCreateClosure3x1x1(
    private val fragment: DiscussionListFragment
) : suspend (CoroutineScope) -> Unit {
    // Renders the discussion rows and the general composer.
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.discussion.collectLatest { state ->
            with(fragment) {
                adapter?.submitList(state.rows)

                // The composer shows only when status.open equals 1; any other value hides it.
                binding.createMessageSection.visibility = if (state.status.open == 1) View.VISIBLE else View.GONE

                // Text, attachment and submit state are copied only when the answer has no topic;
                // otherwise only the attachment host is hidden.
                if (state.answer.topic == null) {
                    binding.messageEditText.setText(state.answer.message)
                    binding.attachmentHostView.visibility = if (state.answer.attachment != null) View.VISIBLE else View.GONE
                    binding.mediaTitleTextView.text = state.answer.attachment?.name

                    if (state.answer.isSubmitting) {
                        binding.createMessageSection.alpha = 0.5F
                        binding.submitButton.isEnabled = false
                    } else {
                        binding.createMessageSection.alpha = 1.0F
                        binding.submitButton.isEnabled = true
                    }
                } else {
                    binding.attachmentHostView.visibility = View.GONE
                }
            }
        }
    }
}
