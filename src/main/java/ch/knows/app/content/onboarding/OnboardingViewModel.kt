/*
 * Holds onboarding state and runs sign-in, registration, confirmation resend and email
 * confirmation as coroutines in viewModelScope. loginUser, registerUser and resendConfirmation
 * pass their arguments, this view model and the caller's callback to closure objects used as the
 * coroutine body. confirmUser does its network work inline and reports success only by logging the
 * user into the shared repository. SharedPreferences supply the stored client identifier for
 * request headers and the tutorial flag. The companion factory builds the instance from the
 * running application.
 */
package ch.knows.app.content.onboarding

import android.content.SharedPreferences
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import ch.knows.app.R
import ch.knows.app.content.KnowsApplication
import ch.knows.app.data.GenericResult
import ch.knows.app.data.UserRepository
import ch.knows.app.data.api.ApiService
import ch.knows.app.data.api.user.ConfirmPayload
import ch.knows.app.data.api.user.LoginProvider
import ch.knows.app.data.api.user.UserApi
import ch.knows.app.data.api.user.UserConfirmation
import ch.knows.app.data.api.user.UserRegistration
import ch.knows.app.data.model.AppUser
import ch.knows.app.helper.Environment

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class OnboardingViewModel(
    internal val settings: SharedPreferences,
    internal val userApi: UserApi,
    internal val userRepository: UserRepository
) : ViewModel() {

    // expose the repository's current user state to the UI
    val currentUser: StateFlow<AppUser?> = userRepository.currentUser

    /**
     * Outcomes of a sign-in attempt; AccountNotFound and EmailNotVerified also carry a nullable
     * registration or confirmation payload next to the message.
     */
    sealed class SignInResult {
        data class Success(val message: String) : SignInResult()
        data class AccountNotFound(val message: String, val registration: UserRegistration?) : SignInResult()
        data class AccountBlocked(val message: String) : SignInResult()
        data class InvalidCredentials(val message: String) : SignInResult()
        data class EmailNotVerified(val message: String, val confirmation: UserConfirmation?) : SignInResult()
        data class Error(val exception: Exception) : SignInResult()
    }

    sealed class RegistrationResult {
        data class Success(val message: String) : RegistrationResult()
        data class Error(val exception: Exception) : RegistrationResult()
    }


    fun loginUser(provider: LoginProvider, username: String, password: String, token: String, callback: (SignInResult) -> Unit) {
        // Passing this gives the closure access to the internal settings, userApi and
        // userRepository fields, which are visible within the module.
        viewModelScope.launch(block = OnboardingViewModelLoginUserClosure(provider, username, password, token, this, callback))
    }

    fun registerUser(provider: LoginProvider, username: String, password: String, token: String, registerAs: String, firstName: String, lastName: String, email: String, invitationCode: String, callback: (RegistrationResult) -> Unit) {
        Log.e("App", "registerUser provider: $provider")
        viewModelScope.launch(block = OnboardingViewModelRegisterUserClosure(firstName, lastName, registerAs, email, provider, username, password, token, invitationCode, this, callback))
    }

    fun resendConfirmation(confirmation: UserConfirmation, callback: (GenericResult<String>) -> Unit) {
        viewModelScope.launch(block = OnboardingViewModelResendConfirmationClosure(confirmation, this, callback))
    }

    fun confirmUser(confirmation: EmailConfirmationData) {
        viewModelScope.launch {
           try {
                // A non-numeric userIdentifier makes toInt throw NumberFormatException, which the
                // catch below absorbs, so the confirmation is dropped.
                val confirm = ConfirmPayload(confirmation.userIdentifier.toInt(), confirmation.hash, confirmation.story)
                // A missing ClientIdentifier falls back to an empty string, and the elvis operator
                // also covers a null from getString.
                val clientIdentifier = settings.getString("ClientIdentifier", "") ?: ""
                val confirmHeaders  = ApiService.defaultHeaders(clientIdentifier)
                val response = userApi.confirm(confirmHeaders, confirm)
                if (response.isSuccessful) {
                    val confirm = response.body()
                    // Only a successful HTTP response whose body reports code 200 logs the user
                    // in; any other response is ignored without notice.
                    if (confirm != null && confirm.code == 200) {
                        // If the body lacks a token or user, the non-null assertion throws and the
                        // catch skips the login.
                        val token = confirm.token!!
                        val user = confirm.user!!
                        userRepository.loginUser(token, user)
                    }
                }
            } catch (ex: Exception) {
                // Failures are only printed, because confirmUser has no callback to report them.
                ex.printStackTrace()
            }
        }
    }

    fun shouldShowTutorial(): Boolean {
        // The result is true until did_see_tutorial is stored as true, and an absent key counts as
        // false.
        return !settings.getBoolean("did_see_tutorial", false)
    }

    companion object {
        val factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                // The cast throws ClassCastException if the application object is not a
                // KnowsApplication.
                val app = this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as KnowsApplication
                val settings = Environment.getSharedPreferences(app)
                // The API base URL comes from the env_API_URL string resource.
                val api = ApiService.getServiceClient(UserApi::class.java, app.getString(R.string.env_API_URL))
                OnboardingViewModel(settings, api, app.userRepository)
            }
        }
    }
}
