/*
 * Exposes the user repository's current user to the settings screen; the companion factory takes
 * the application from the creation extras and passes its repository in.
 */
package ch.knows.app.content.profil.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import ch.knows.app.content.KnowsApplication
import ch.knows.app.data.UserRepository

class SettingsFragmentViewModel(
    private val userRepository: UserRepository
) : ViewModel() {
    val currentUser = userRepository.currentUser

    companion object {
        val factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                // The cast throws if the running application is not a KnowsApplication.
                val application = this[APPLICATION_KEY] as KnowsApplication
                SettingsFragmentViewModel(application.userRepository)
            }
        }
    }
}
