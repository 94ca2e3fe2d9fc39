/*
 * Fetches one user's public profile from the user API and exposes it as read-only LiveData for a
 * profile screen. The view model is built through Factory, which takes an API client, the user
 * repository and shared preferences from the application. Callers observe publicProfile and then
 * call loadPublicProfile. A successful reply posts a new value, and any failure leaves the last
 * value in place.
 */
package ch.knows.app.content.profil

import android.content.SharedPreferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import ch.knows.app.R
import ch.knows.app.content.KnowsApplication
import ch.knows.app.data.UserRepository
import ch.knows.app.data.api.ApiService
import ch.knows.app.data.api.user.PublicProfile
import ch.knows.app.data.api.user.UserApi
import ch.knows.app.helper.Environment

import kotlinx.coroutines.launch

import java.io.IOException

class ProfileInfoFragmentViewModel(
    private val userRepository: UserRepository,
    private val userApi: UserApi,
    private val settings: SharedPreferences
) : ViewModel() {

    /**
     * Only loadPublicProfile writes to this, and publicProfile exposes it read-only.
     */
    private val _publicProfile = MutableLiveData<PublicProfile>()

    val publicProfile: LiveData<PublicProfile>
        get() = _publicProfile

    /**
     * Runs on viewModelScope, so clearing the view model cancels the request; overlapping calls
     * are not deduplicated, and the last one to post wins.
     */
    fun loadPublicProfile(userId: Int) {
        viewModelScope.launch {
            try {
                // If no client identifier is stored, the header is built from an empty string.
                val response = userApi.publicProfile(
                    ApiService.defaultHeaders(settings.getString("ClientIdentifier", "") ?: ""),
                    userId
                )

                // The API reports its own status code in the body, separate from the HTTP status
                if (response.isSuccessful && response.body() != null) {
                    // An HTTP error, an empty body or any other body code posts nothing.
                    if (response.body()!!.code == 200) {
                        _publicProfile.postValue(response.body()!!.profile)
                    }
                }
            } catch (e: IOException) {
                // The profile stays unset when the request cannot complete
            }
        }
    }

    companion object {
        /**
         * The application in the creation extras must be a KnowsApplication, or the cast throws.
         */
        val Factory = viewModelFactory {
            initializer {
                val application = (this[APPLICATION_KEY] as KnowsApplication)
                ProfileInfoFragmentViewModel(
                    application.userRepository,
                    ApiService.getServiceClient(
                        UserApi::class.java,
                        application.getString(R.string.env_API_URL)
                    ),
                    Environment.getSharedPreferences(application)
                )
            }
        }
    }
}
