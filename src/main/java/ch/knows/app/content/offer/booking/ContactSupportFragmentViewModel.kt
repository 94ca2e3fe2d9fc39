/*
 * Sends a support comment for one booking through the booking repository and exposes a loading
 * flag for the screen. The outcome goes to a callback the caller supplies. submit sets loading to
 * true, then calls setAlert in a viewModelScope coroutine and clears loading once the callback has
 * run. The nested Factory gets the repository from the application in the creation extras.
 */
package ch.knows.app.content.offer.booking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import ch.knows.app.content.KnowsApplication
import ch.knows.app.data.BookingRepository
import ch.knows.app.data.GenericResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ContactSupportFragmentViewModel(
    private val offerHash: String,
    private val bookingIdentifier: Int,
    private val bookingRepository: BookingRepository,
) : ViewModel() {

    private val _uiState: MutableStateFlow<ContactSupportFragmentUiState> = MutableStateFlow(ContactSupportFragmentUiState())
    val uiState: StateFlow<ContactSupportFragmentUiState> = _uiState.asStateFlow()

    fun submit(comment: String, callback: (GenericResult<String?>) -> Unit) {
        // Runs before launch, so the loading state shows at once, before the coroutine starts.
        _uiState.update { it.copy(loading = true) }
        viewModelScope.launch {
            try {
                val result = bookingRepository.setAlert(bookingIdentifier, comment)
                callback(GenericResult.Success(result))
            } catch (e: Exception) {
                callback(GenericResult.Error(e))
            }
            // Reached after either branch, so loading is cleared on success and on a thrown error,
            // and only after the callback returns.
            _uiState.update { it.copy(loading = false) }
        }
    }

    companion object {
        class Factory(
            private val offerHash: String,
            private val bookingIdentifier: Int,
        ) : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST", "unchecked_cast")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                if (modelClass == ContactSupportFragmentViewModel::class.java) {
                    // The cast needs the application to be a KnowsApplication.
                    val knowsApplication = extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as KnowsApplication
                    return ContactSupportFragmentViewModel(
                        offerHash = offerHash,
                        bookingIdentifier = bookingIdentifier,
                        bookingRepository = knowsApplication.bookingRepository,
                    ) as T
                }
                // Any other view model class goes to the interface's default creation.
                return super.create(modelClass, extras)
            }
        }

    }
}
