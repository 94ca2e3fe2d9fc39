/*
 * Drives the account deletion screen. deleteAccount marks the state busy, calls the repository
 * inside viewModelScope, passes the message or the caught exception to the callback, and then
 * clears the busy flag. The Factory builds the view model from the application's repository.
 */
package ch.knows.app.content.profil

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import ch.knows.app.content.KnowsApplication
import ch.knows.app.data.GenericResult
import ch.knows.app.data.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AccountDeleteFragmentViewModel(private val userRepository: UserRepository) : ViewModel() {

    /**
     * Only this class writes the state; observers read it through uiState.
     */
    private val _uiState: MutableStateFlow<AccountDeleteFragmentUiState> =
        MutableStateFlow(AccountDeleteFragmentUiState())
    val uiState: StateFlow<AccountDeleteFragmentUiState> = _uiState.asStateFlow()

    fun deleteAccount(callback: (GenericResult<String>) -> Unit) {
        // Set before launching, so observers see the busy state before the repository call starts.
        _uiState.update { it.copy(isBusy = true) }
        viewModelScope.launch {
            try {
                val message = userRepository.deleteAccount()
                callback(GenericResult.Success(message))
            } catch (e: Exception) {
                callback(GenericResult.Error(e))
            }
            // Runs after either branch, so busy clears only once the callback has returned.
            _uiState.update { it.copy(isBusy = false) }
        }
    }

    fun logoutUser() {
        userRepository.logoutUser()
    }

    companion object {
        /**
         * The extras must carry APPLICATION_KEY holding a KnowsApplication, or the cast throws.
         */
        val Factory = InitializerViewModelFactoryBuilder().apply {
            this.addInitializer(AccountDeleteFragmentViewModel::class) {
                // `this` hier ist `CreationExtras`
                val application = this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as KnowsApplication

                // Erstellt das ViewModel manuell
                AccountDeleteFragmentViewModel(userRepository = application.userRepository)
            }
        }.build()
    }
}
