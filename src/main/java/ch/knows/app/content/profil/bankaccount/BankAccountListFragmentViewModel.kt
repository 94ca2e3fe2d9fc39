/*
 * Loads the current user's bank accounts into a LiveData list and lets one account be marked as
 * default, reporting that outcome through a callback. Both operations set isBusy in a StateFlow UI
 * state, do the repository work in a viewModelScope coroutine, then clear the flag whether or not
 * the work threw. Loading starts once on construction, and the companion factory builds the view
 * model from repositories held by KnowsApplication.
 */
package ch.knows.app.content.profil.bankaccount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import ch.knows.app.content.KnowsApplication
import ch.knows.app.data.BankAccountRepository
import ch.knows.app.data.GenericResult
import ch.knows.app.data.UserRepository
import ch.knows.app.data.api.bankaccount.BankAccount
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BankAccountListFragmentViewModel(
    private val userRepository: UserRepository,
    private val bankAccountRepository: BankAccountRepository,
) : ViewModel() {

    // expose Ui State
    private val _uiState = MutableStateFlow(BankAccountListFragmentViewModelUiState())
    val uiState: StateFlow<BankAccountListFragmentViewModelUiState> = _uiState.asStateFlow()

    /**
     * Changed only by a successful load, through postValue; its value stays null until the first
     * load succeeds.
     */
    private val _accounts = MutableLiveData<List<BankAccount>>()
    val accounts : LiveData<List<BankAccount>>
        get() = _accounts

    init {
        loadItems()
    }

    fun loadItems() {
        // The flag is set before launching, so observers see the busy state as soon as loadItems
        // returns.
        _uiState.update { it.copy(isBusy = true) }
        viewModelScope.launch {
            try {
                val result = bankAccountRepository.findAllForUser()
                _accounts.postValue(result)
            } catch (e: Exception) {
                // errors are ignored; the list keeps its previous value
            }
            // This sits after the try/catch, so the flag clears on success and on failure alike.
            _uiState.update { it.copy(isBusy = false) }
        }
    }


    fun selectAsDefault(bankAccount: BankAccount, callback: (GenericResult<Boolean>)-> Unit) {
        _uiState.update { it.copy(isBusy = true) }
        viewModelScope.launch {
            try {
                val result = bankAccountRepository.selectAsDefault(bankAccount)
                // The callback runs inside the coroutine on viewModelScope's main dispatcher,
                // before isBusy is cleared.
                callback(GenericResult.Success(result))
            }catch (e: Exception) {
                callback(GenericResult.Error(e))
            }
            _uiState.update { it.copy(isBusy = false) }
        }
    }


    companion object {
        val factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                // The cast requires the application object to be a KnowsApplication, or creation
                // throws ClassCastException.
                val application = (this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as KnowsApplication)
                BankAccountListFragmentViewModel(
                    application.userRepository,
                    application.bankAccountRepository,
                )
            }
        }
    }
}
