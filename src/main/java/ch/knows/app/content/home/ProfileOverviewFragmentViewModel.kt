/*
 * Holds profile state for the profile overview screen. fetchProfile loads the current profile in
 * the view model's coroutine scope and publishes it through profile. currentUser passes on the
 * repository's user flow. The companion factory builds the view model from the application's
 * repository.
 */
package ch.knows.app.content.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import ch.knows.app.content.KnowsApplication
import ch.knows.app.data.UserRepository
import ch.knows.app.data.api.user.Profile
import ch.knows.app.data.model.AppUser
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ProfileOverviewFragmentViewModel(
    private val userRepository: UserRepository
) : ViewModel() {

    private val _profile = MutableLiveData<Profile>()
    val profile: LiveData<Profile> get() = _profile

    val currentUser: StateFlow<AppUser?> = userRepository.currentUser

    fun fetchProfile() {
        viewModelScope.launch {
            val profile = userRepository.fetchCurrentProfile()
            // postValue can be called off the main thread, and profile holds no value until the
            // first fetch finishes.
            _profile.postValue(profile)
        }
    }

    fun logout() {
        userRepository.logoutUser()
    }

    companion object {
        val factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                // The application extra must be a KnowsApplication, or this cast throws.
                ProfileOverviewFragmentViewModel(
                    (this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as KnowsApplication)
                        .userRepository,
                )
            }
        }
    }
}
