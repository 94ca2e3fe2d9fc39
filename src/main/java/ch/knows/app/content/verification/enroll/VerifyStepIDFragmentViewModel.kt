/*
 * Tracks the front and back ID document attachments chosen in the ID step, and deletes their
 * content through the ContentResolver when they are replaced, removed or the view model is
 * cleared. Each setter or remover first deletes the attachment currently held for that side, then
 * writes the new value into the state flow. This means at most one stored file per side stays
 * referenced. The Factory builds the view model from the application's ContentResolver.
 */
package ch.knows.app.content.verification.enroll

import android.content.ContentResolver
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import ch.knows.app.content.KnowsApplication
import ch.knows.app.data.model.LocalAttachment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * View model for the ID step of the enrollment.
 */
class VerifyStepIDFragmentViewModel(private val contentResolver: ContentResolver) : ViewModel() {
    companion object {
        /**
         * Factory for [VerifyStepIDFragmentViewModel] that takes the [ContentResolver]
         * of the [KnowsApplication] as a dependency.
         */
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                // Takes the application from the creation extras; the cast throws if the
                // application is not a KnowsApplication.
                val application = this[APPLICATION_KEY] as KnowsApplication
                VerifyStepIDFragmentViewModel(application.contentResolver)
            }
        }
    }

    private val _uiState = MutableStateFlow(VerifyStepIDFragmentUiState())

    /**
     * Contains the UI state.
     */
    val uiState: StateFlow<VerifyStepIDFragmentUiState> = _uiState.asStateFlow()

    fun setFrontDocument(document: LocalAttachment) {
        // The previous front attachment is deleted before the new one replaces it; if there was
        // none, nothing is deleted.
        uiState.value.frontDocument?.let {
            deleteDocument(it)
        }

        _uiState.update { it.copy(frontDocument = document) }
    }

    fun removeFrontDocument() {
        uiState.value.frontDocument?.let {
            deleteDocument(it)
        }

        _uiState.update { it.copy(frontDocument = null) }
    }

    fun setBackDocument(document: LocalAttachment) {
        uiState.value.backDocument?.let {
            deleteDocument(it)
        }

        _uiState.update { it.copy(backDocument = document) }
    }

    fun removeBackDocument() {
        uiState.value.backDocument?.let {
            deleteDocument(it)
        }

        _uiState.update { it.copy(backDocument = null) }
    }

    /**
     * Deletes through the attachment's content URI; any exception is swallowed, so the state
     * update that follows still runs.
     */
    private fun deleteDocument(document: LocalAttachment) {
        try {
            Log.e("App", "delete document at ${document.contentUri}")
            contentResolver.delete(document.contentUri, null, null)
        } catch (e: Exception) {
            // Failures while deleting are ignored
        }
    }

    /**
     * Deletes whichever attachments are still held, so files that were chosen but never removed do
     * not outlive the view model.
     */
    override fun onCleared() {
        super.onCleared()

        Log.e("App", "ViewModel no longer in use")

        uiState.value.frontDocument?.let {
            deleteDocument(it)
        }

        uiState.value.backDocument?.let {
            deleteDocument(it)
        }
    }
}
