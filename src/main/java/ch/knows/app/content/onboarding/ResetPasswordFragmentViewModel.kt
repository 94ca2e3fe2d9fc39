/*
 * Sends a password reset request to the user API and reports the outcome through a callback. The
 * call runs in the view model's coroutine scope, so it is cancelled along with the view model. A
 * success result is returned only when the HTTP call succeeds and the body code is 200. Every
 * other outcome becomes an error result.
 */
package ch.knows.app.content.onboarding

import android.content.SharedPreferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import ch.knows.app.R
import ch.knows.app.content.KnowsApplication
import ch.knows.app.data.GenericResult
import ch.knows.app.data.UserRepository
import ch.knows.app.data.api.ApiPayloadException
import ch.knows.app.data.api.ApiService
import ch.knows.app.data.api.ResponseHelper
import ch.knows.app.data.api.user.ResetPasswordPayload
import ch.knows.app.data.api.user.UserApi
import ch.knows.app.helper.Environment

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class ResetPasswordFragmentViewModel(
    private val settings: SharedPreferences,
    private val userApi: UserApi,
    private val userRepository: UserRepository,
) : ViewModel() {

    fun resetPassword(userIdentifier: String, hash: String, password: String, password2: String, callback: (result: GenericResult<String>) -> Unit) {
        viewModelScope.launch {
            try {
                val payload = ResetPasswordPayload(userIdentifier, hash, password, password2)
                // The request headers are built from the client identifier stored in the shared
                // preferences.
                val response = userApi.resetPassword(ApiService.defaultHeaders(settings.getString("ClientIdentifier", "") ?: ""), payload)
                if (response.isSuccessful) {
                    response.body()?.let {
                        // An HTTP success can still carry a failure code in the body. For example,
                        // a body code of 400 becomes an ApiPayloadException that holds the
                        // server's message.
                        if(it.code == 200) {
                            return@launch callback(GenericResult.Success(it.message))
                        }
                        throw ApiPayloadException(it.code, it.message)
                    }
                }
                // Reached when the HTTP status is unsuccessful or the body is null.
                throw ResponseHelper.apiResponseException(response.raw())
            } catch (e: CancellationException) {
                // Rethrown so that cancellation goes ahead and the callback is not given an error
                // result.
                throw e
            } catch (e: Exception) {
                callback(GenericResult.Error(e))
            }
        }
    }

    companion object {
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                // The cast throws a ClassCastException if the application is not a
                // KnowsApplication.
                val application = (this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as KnowsApplication)
                return@initializer ResetPasswordFragmentViewModel(
                    Environment.getSharedPreferences(application),
                    ApiService.getServiceClient(UserApi::class.java, application.getString(R.string.env_API_URL)),
                    application.userRepository
                )
            }
        }
    }
}
