/*
 * Sends the password-reset request and turns every outcome into a GenericResult handed to a
 * caller-supplied callback. The request runs in viewModelScope, which the ViewModel cancels when
 * it is cleared. The companion factory builds the instance from the KnowsApplication taken from
 * the creation extras, wiring in its shared preferences, an API client for the configured base URL
 * and the application's user repository.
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
import ch.knows.app.data.api.user.ForgotPasswordPayload
import ch.knows.app.data.api.user.UserApi
import ch.knows.app.helper.Environment
import kotlinx.coroutines.launch

class ForgotPasswordFragmentViewModel(
    private val settings: SharedPreferences,
    private val userApi: UserApi,
    private val userRepository: UserRepository,
): ViewModel() {

    /**
     * Failures are never thrown to the caller; each one is caught and delivered as
     * GenericResult.Error.
     */
    fun forgotPassword(emailAddress: String, callback: (GenericResult<String>) -> Unit) {
        viewModelScope.launch {
            try {
                val requestBody = ForgotPasswordPayload(emailAddress)
                // The headers use the stored client identifier, falling back to an empty string
                // when none is saved.
                val response = userApi.forgotPassword(
                    ApiService.defaultHeaders(settings.getString("ClientIdentifier", "") ?: ""),
                    requestBody)

                // Success needs both an HTTP success status and a payload code of 200; for
                // example, HTTP 200 with code 404 throws ApiPayloadException(404, message), which
                // the catch below turns into an Error.
                if(response.isSuccessful) {
                    response.body()?.also { data ->
                        if(data.code == 200) {
                            callback.invoke(GenericResult.Success(data.message))
                        } else {
                            throw ApiPayloadException(data.code, data.message)
                        }
                    } ?: run {
                        // A successful status with no body is treated the same as an HTTP failure.
                        throw ResponseHelper.apiResponseException(response.raw())
                    }
                } else {
                    throw ResponseHelper.apiResponseException(response.raw())
                }
            } catch (e: Exception) {
                callback.invoke(GenericResult.Error(e))
            }
        }
    }

    companion object {
        /**
         * The cast fails unless the application object is a KnowsApplication.
         */
        val factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val application =
                    (this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as KnowsApplication)
                ForgotPasswordFragmentViewModel(
                    Environment.getSharedPreferences(application),
                    ApiService.getServiceClient(UserApi::class.java, application.getString(R.string.env_API_URL)),
                    application.userRepository)
            }
        }
    }
}
