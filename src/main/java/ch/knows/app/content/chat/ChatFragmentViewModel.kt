/*
 * Backs a chat screen. It loads a chat and its messages through a ChatRepository, keeps the draft
 * message and attachment in a StateFlow, and sends the draft as a new message. loadChat chooses
 * one lookup from ChatMeta and posts the chat and, for bid or offer lookups, its messages to
 * LiveData. loadChatMessages and submit take the chat id from the loaded chat before falling back
 * to ChatMeta, so calling loadChat first lets them work when only a bid or offer id was given. A
 * nested Factory builds the view model with the application's repository.
 */
package ch.knows.app.content.chat

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewmodel.CreationExtras
import ch.knows.app.R
import ch.knows.app.content.KnowsApplication
import ch.knows.app.data.ChatRepository
import ch.knows.app.data.api.ApiPayloadException
import ch.knows.app.data.api.ApiResponseException
import ch.knows.app.data.api.NotFoundException
import ch.knows.app.data.api.chat.ListChat
import ch.knows.app.data.api.chat.ListChatMessage
import ch.knows.app.data.model.LocalAttachment
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.stream.MalformedJsonException
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChatFragmentViewModel(private val chatMeta: ChatMeta, private val chatRepository: ChatRepository) : ViewModel() {
    /**
     * Holds the draft: message text, attachment, a per-message identifier, a loading flag, and
     * error text or an error resource. Every change goes through update with copy.
     */
    private val _uiState: MutableStateFlow<ChatFragmentUiState> = MutableStateFlow(ChatFragmentUiState())

    val uiState : StateFlow<ChatFragmentUiState> = _uiState.asStateFlow()
    private val _chat : MutableLiveData<ListChat> = MutableLiveData<ListChat>()
    private val _messages : MutableLiveData<List<ListChatMessage>> = MutableLiveData<List<ListChatMessage>>()
    val chat: LiveData<ListChat>
    val messages: LiveData<List<ListChatMessage>>
    init {
        chat = _chat
        messages = _messages
    }

    fun loadChat() {
        viewModelScope.launch {
            try {
                val chatId = chatMeta.chatId
                val bidId = chatMeta.bidId
                val offerId = chatMeta.offerId

                // Only one branch runs. chatId wins over bidId, which wins over offerId, and if
                // all three are null nothing is posted. The chatId lookup posts only the chat, not
                // messages.
                if(chatId != null) {
                    Log.e("App", "using chatId")
                    val chat = chatRepository.findByIdentifier(chatId)
                    _chat.postValue(chat)
                }
                else if(bidId != null) {
                    Log.e("App", "using bidId")
                    val messages = chatRepository.findByBidIdentifier(bidId)
                    _chat.postValue(messages.chat)
                    // Bid and offer responses may carry no message list, and in that case the
                    // current messages value is left as it was.
                    if(messages.messages != null) {
                        _messages.postValue(messages.messages!!)
                    }
                }
                else if(offerId != null) {
                    Log.e("App", "using offerId")
                    val messages = chatRepository.findByOfferIdentifier(offerId)
                    _chat.postValue(messages.chat)
                    if(messages.messages != null) {
                        _messages.postValue(messages.messages!!)
                    }
                }

            } catch(nfe: NotFoundException) {
                // Lookup failures are only logged, and both LiveData keep their previous values.
                Log.e("App", "SERVER NotFoundException")
            } catch (are: ApiResponseException) {
                Log.e("App", "SERVER ApiResponseException")
            } catch (mje: MalformedJsonException) {
                Log.e("App", "SERVER HAT KEIN JSON GELIEFERT")
            } catch (e: Exception) {
                // Any other exception is reported to Crashlytics and otherwise ignored.
                Firebase.crashlytics.recordException(e)
            }
        }
    }

    fun loadChatMessages() {
        Log.e("App", "loadChatMessages....")
        viewModelScope.launch {
           // With no id from either the loaded chat or ChatMeta, the coroutine ends and nothing is
           // posted.
           val chatId = chatIdentifier() ?: return@launch
            try {
                val messageList = mutableListOf<ListChatMessage>();
                val messages = chatRepository.findMessagesByChat(chatId)
                // A null result posts an empty list, so observers see a cleared list rather than
                // the earlier messages.
                if(messages != null) {
                    messageList.addAll(messages)
                }
               _messages.postValue(messageList)
            } catch(nfe: NotFoundException) {
                Log.e("App", "SERVER NotFoundException")
            } catch (are: ApiResponseException) {
                Log.e("App", "SERVER ApiResponseException")
            } catch (mje: MalformedJsonException) {
                Log.e("App", "SERVER HAT KEIN JSON GELIEFERT")
            }
        }
    }

    private fun chatIdentifier() : Int? {
        // Prefers the identifier of the chat already loaded, which is the only source of an id
        // after a bid- or offer-based load, over chatMeta.chatId.
        return chat.value?.identifier ?: chatMeta.chatId
    }

    fun setMessage(message: String) {
        _uiState.update { it.copy(message = message) }
    }

    private fun validate(): Boolean {
        var valid = true;
        // Errors from the previous attempt are cleared first, so a draft that passes shows no
        // leftover message.
        _uiState.update { it.copy(errorMessage = null, errorRes = null) }

        // A draft is rejected only when the text is empty and there is no attachment. Text alone
        // or an attachment alone passes.
        if(uiState.value.message.count() == 0 && uiState.value.attachment == null) {
            _uiState.update { it.copy(errorRes = R.string.chat_message_validation_notempty) }
            valid = false;
        }
        return valid
    }

    fun removeAttachment() {
        _uiState.update { it.copy(attachment = null) }
    }

    fun addAttachment(attachment: LocalAttachment) {
        Log.e("App", "addAttachment $attachment")
        _uiState.update { it.copy(attachment = attachment) }
    }

    fun submit() {
        // Validation runs before isLoading is set, so a rejected draft never shows loading.
        if(!validate()) return;
        _uiState.update { it.copy(isLoading = true) }

        viewModelScope.launch {
            try {
                val messages = mutableListOf<ListChatMessage>();
                // The current identifier is sent with the draft and is replaced by a fresh UUID
                // only after success, so a retry after a failure reuses the same identifier.
                val newMessage = chatRepository.createMessage(
                    chatIdentifier()!!, uiState.value.identifier, uiState.value.message, uiState.value.attachment
                )
                // The created message is appended to a copy of the current list instead of
                // reloading the list from the server.
                messages.addAll(this@ChatFragmentViewModel.messages.value ?: listOf())
                messages.add(newMessage)
                _messages.postValue(messages)
                _uiState.update { it.copy(identifier = UUID.randomUUID().toString(), message = "", attachment = null, isLoading = false) }
                return@launch
            } catch (ape: ApiPayloadException) {
                ape.printStackTrace()
                var errorMsg : String? = ape.message
                // A validation error on the message property with non-empty text replaces the
                // exception's message. If several match, the last one wins.
                ape.validationErrors?.forEach {
                    run {
                        if (it.property == "message" && it.message.count() > 0) errorMsg = it.message
                    }
                }
                _uiState.update { it.copy(errorMessage = errorMsg) }
            } catch (are: ApiResponseException) {
                are.printStackTrace()
                Firebase.crashlytics.recordException(are)
                _uiState.update { it.copy(errorMessage = are.message) }
            } catch (error: Throwable) {
                error.printStackTrace()
                Log.e("App", "Throwable: ${error.message}")
                Firebase.crashlytics.recordException(error)
                _uiState.update { it.copy(errorMessage = error.message) }
            } finally {
                // Runs after success and failure alike, so isLoading always ends up false.
                _uiState.update { it.copy(isLoading = false) }
            }
        }
    }

    companion object {
        class Factory(private val chatMeta: ChatMeta) : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                // Any other class is passed to the default create of ViewModelProvider.Factory.
                if (modelClass == ChatFragmentViewModel::class.java) {
                    // The cast requires the running application to be KnowsApplication, which
                    // supplies the repository.
                    val application = extras[APPLICATION_KEY] as KnowsApplication;
                    return ChatFragmentViewModel(chatMeta, application.chatRepository) as T
                }
                return super.create(modelClass, extras)
            }
        }
    }
}
