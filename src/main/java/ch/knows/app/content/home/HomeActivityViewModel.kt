/*
 * Exposes the signed-in user from UserRepository as a StateFlow and starts profile refreshes in
 * viewModelScope, so a refresh still running is cancelled when the view model is cleared. The
 * companion factory builds the view model from the repository held by the application.
 */
package ch.knows.app.content.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import ch.knows.app.content.KnowsApplication
import ch.knows.app.data.UserRepository
import ch.knows.app.data.model.AppUser
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class HomeActivityViewModel(
    private val userRepository: UserRepository,
) : ViewModel() {

    /**
     * This is the repository's own flow, so observers see whatever state the repository holds.
     */
    val currentUser: StateFlow<AppUser?> = userRepository.currentUser

    fun fetchUserProfileFromRemote() {
        viewModelScope.launch {
            userRepository.fetchCurrentProfile()
        }
    }

    fun hideToolbar(hide: Boolean) {}

    companion object {
        val factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                // The cast requires the Application in the creation extras to be a
                // KnowsApplication, and any other type throws ClassCastException.
                val application =
                    this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as KnowsApplication

                val userRepository = application.userRepository

                HomeActivityViewModel(
                    userRepository = userRepository,
                )
            }
        }
    }
}
