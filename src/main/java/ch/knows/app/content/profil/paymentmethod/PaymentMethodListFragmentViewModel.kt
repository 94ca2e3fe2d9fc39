/*
 * Holds the card list and a busy flag for the payment method screen, and runs each server call
 * through PaymentMethodRepository in viewModelScope. Each operation sets isBusy before launching
 * and clears it once the call ends, whether it succeeded or failed. loadItems publishes the cards
 * itself, while the other operations pass their result to a callback as GenericResult.Success or
 * GenericResult.Error. The list is loaded once, at creation.
 */
package ch.knows.app.content.profil.paymentmethod

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import ch.knows.app.content.KnowsApplication
import ch.knows.app.data.GenericResult
import ch.knows.app.data.PaymentMethodRepository
import ch.knows.app.data.api.paymentmethod.Card
import ch.knows.app.data.api.paymentmethod.Setup
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PaymentMethodListFragmentViewModel(
    private val paymentMethodRepository: PaymentMethodRepository,
) : ViewModel() {

    // expose Ui State
    private val _uiState = MutableStateFlow(PaymentMethodListFragmentViewModelUiState())
    val uiState: StateFlow<PaymentMethodListFragmentViewModelUiState> = _uiState.asStateFlow()

    private val _cards = MutableLiveData<List<Card>>()
    val cards: LiveData<List<Card>>
        get() = _cards

    init {
        // Runs once per view model, so the first view shows cards without a manual refresh, and a
        // recreated view reuses this list without loading again.
        loadItems()
    }

    fun loadItems() {
        _uiState.update { it.copy(isBusy = true) }
        viewModelScope.launch {
            try {
                val result = paymentMethodRepository.findAllForUser()
                // postValue hands the list to the main thread, where observers receive the newest
                // value.
                _cards.postValue(result)
            } catch (e: Exception) {
                // errors are ignored; the list keeps its previous value
            }
            // Reached after both success and a caught failure, so a failed load also clears the
            // busy flag.
            _uiState.update { it.copy(isBusy = false) }
        }
    }

    fun selectAsDefault(card: Card, callback: (GenericResult<Boolean>) -> Unit) {
        _uiState.update { it.copy(isBusy = true) }
        viewModelScope.launch {
            try {
                val result = paymentMethodRepository.selectAsDefault(card)
                // The callback runs in viewModelScope on the main thread, before isBusy is
                // cleared, so the screen may still show as busy while it handles the result.
                callback(GenericResult.Success(result))
            } catch (e: Exception) {
                callback(GenericResult.Error(e))
            }
            _uiState.update { it.copy(isBusy = false) }
        }
    }

    fun delete(card: Card, callback: (GenericResult<Boolean>) -> Unit) {
        _uiState.update { it.copy(isBusy = true) }
        viewModelScope.launch {
            try {
                val result = paymentMethodRepository.delete(card)
                // The repository's Boolean is passed on unchanged; the caller decides what to do
                // with it.
                callback(GenericResult.Success(result))
            } catch (e: Exception) {
                callback(GenericResult.Error(e))
            }
            _uiState.update { it.copy(isBusy = false) }
        }
    }

    fun createSetupIntent(callback: (GenericResult<Setup>) -> Unit) {
        _uiState.update { it.copy(isBusy = true) }
        viewModelScope.launch {
            try {
                val result = paymentMethodRepository.createSetupIntent()
                // The Setup is handed back rather than stored, so each add starts from a fresh
                // setup intent.
                callback(GenericResult.Success(result))
            } catch (e: Exception) {
                callback(GenericResult.Error(e))
            }
            _uiState.update { it.copy(isBusy = false) }
        }
    }

    companion object {
        val factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                // The application comes from the creation extras under APPLICATION_KEY; the cast
                // expects a KnowsApplication, which supplies the repository.
                val application = (this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as KnowsApplication)
                PaymentMethodListFragmentViewModel(
                    application.paymentMethodRepository,
                )
            }
        }
    }
}
