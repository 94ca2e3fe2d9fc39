/*
 * Holds the one additional document chosen for this verification step and deletes the stored
 * content of any document it lets go of. Replacing the document, removing it, or clearing the view
 * model first deletes the current attachment's content URI through the ContentResolver, then
 * forgets it. This leaves at most one attachment referenced by the state at a time.
 */
package ch.knows.app.content.verification.enroll

import android.content.ContentResolver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import ch.knows.app.content.KnowsApplication
import ch.knows.app.data.model.LocalAttachment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class VerifyStepAdditionalDocumentFragmentViewModel(
    private val contentResolver: ContentResolver
) : ViewModel() {

    private val _uiState = MutableStateFlow(VerifyStepAdditionalDocumentFragmentUiState())
    val uiState: StateFlow<VerifyStepAdditionalDocumentFragmentUiState> = _uiState.asStateFlow()

    fun setAdditionalDocument(document: LocalAttachment) {
        // The previous document is deleted before the new one is stored. If the same attachment is
        // passed again, its content is deleted while the state still points to it.
        uiState.value.additionalDocument?.let { deleteDocument(it) }
        _uiState.update { it.copy(additionalDocument = document) }
    }

    fun removeAdditionalDocument() {
        uiState.value.additionalDocument?.let { deleteDocument(it) }
        _uiState.update { it.copy(additionalDocument = null) }
    }

    // Best effort: a document that cannot be deleted is simply left behind
    private fun deleteDocument(document: LocalAttachment) {
        try {
            contentResolver.delete(document.contentUri, null, null)
        } catch (_: Exception) {
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Whatever is still held when the view model is cleared is deleted, so a kept document
        // lasts only as long as this view model.
        uiState.value.additionalDocument?.let { deleteDocument(it) }
    }

    companion object {
        val factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                // The cast requires the application object to be a KnowsApplication. Any other
                // type makes it throw ClassCastException.
                val app = (this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as KnowsApplication)
                val contentResolver = app.contentResolver
                VerifyStepAdditionalDocumentFragmentViewModel(contentResolver)
            }
        }
    }

}
