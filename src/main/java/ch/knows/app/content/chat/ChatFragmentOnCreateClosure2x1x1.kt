/*
 * Applies each emitted ChatFragmentUiState to the fragment's views: loading hides input, errors
 * show text, the message field is synced and the attachment row shown. The last applied state is
 * stored in the shared AtomicReference. It must run only while the fragment's view exists, because
 * binding throws otherwise.
 */
package ch.knows.app.content.chat

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.atomic.AtomicReference

internal class ChatFragmentOnCreateClosure2x1x1(
    private val fragment: ChatFragment,
    private val prevUiState: AtomicReference<ChatFragmentUiState?>
) : FlowCollector<ChatFragmentUiState> {

    override suspend fun emit(value: ChatFragmentUiState) {
        fragment.binding.progressIndicator.visibility = if (value.isLoading) View.VISIBLE else View.GONE

        fragment.binding.pickMediaButton.isEnabled = !value.isLoading
        fragment.binding.submitButton.isEnabled = !value.isLoading
        fragment.binding.messageEditText.isEnabled = !value.isLoading
        // The error view is hidden first, then reshown if needed. When both fields are set,
        // errorMessage wins because it is applied last.
        fragment.binding.errorMessageTextView.visibility = View.GONE

        value.errorRes?.let { resId ->
            fragment.binding.errorMessageTextView.visibility = View.VISIBLE
            fragment.binding.errorMessageTextView.text = fragment.getString(resId)
        }

        value.errorMessage?.let { msg ->
            fragment.binding.errorMessageTextView.visibility = View.VISIBLE
            fragment.binding.errorMessageTextView.text = msg
        }

        // while the field has focus, only overwrite it if the message differs
        val hasFocus = fragment.binding.messageEditText.hasFocus()
        // A focused field is only rewritten when its text differs, since setText with equal text
        // would still reset the cursor while typing.
        if (!hasFocus) {
            fragment.binding.messageEditText.setText(value.message)
        } else if (fragment.binding.messageEditText.text.toString() != value.message) {
            fragment.binding.messageEditText.setText(value.message)
        }

        // INVISIBLE rather than GONE keeps the attachment row's space in the layout.
        fragment.binding.attachmentHostView.visibility = if (value.attachment == null) View.INVISIBLE else View.VISIBLE

        value.attachment?.let {
            fragment.binding.mediaTitleTextView.text = it.name
        }



        // Stored only after every view update, so the reference holds the state now on screen.
        prevUiState.set(value)
    }
}
