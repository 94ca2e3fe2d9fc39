/*
 * Loads the chat list from the repository's getForUser call into LiveData for the chat list
 * screen, once on creation and again on each loadChats call. The factory builds it from the
 * application's shared chat repository.
 */
package ch.knows.app.content.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import ch.knows.app.content.KnowsApplication
import ch.knows.app.data.ChatRepository
import ch.knows.app.data.api.chat.ListChat
import kotlinx.coroutines.launch

class ChatListFragmentViewModel(private val chatRepository: ChatRepository) : ViewModel() {

    private val _chats = MutableLiveData<List<ListChat>>()
    val chats: LiveData<List<ListChat>>
        get() = _chats

    init {
        loadChats()
    }

    fun loadChats() {
        viewModelScope.launch {
            // postValue may be called from any thread. Each call launches its own coroutine, so
            // repeated refreshes can overlap and whichever posts last wins.
            _chats.postValue(chatRepository.getForUser())
        }
    }

    companion object {
        val factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val application = this[APPLICATION_KEY] as KnowsApplication
                ChatListFragmentViewModel(application.chatRepository)
            }
        }
    }
}
