/*
 * Exposes the user repository's current user to WebviewFragment. The companion factory builds the
 * view model from the running KnowsApplication, so the fragment passes no constructor arguments.
 */
package ch.knows.app.content.profil

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import ch.knows.app.content.KnowsApplication
import ch.knows.app.data.UserRepository

class WebviewFragmentViewModel(
    private val userRepository: UserRepository
) : ViewModel() {
    val currentUser = userRepository.currentUser

    companion object {
        val factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                // The cast throws if the application is not a KnowsApplication.
                val application = (this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as KnowsApplication)
                WebviewFragmentViewModel(application.userRepository)
            }
        }
    }
}
