/*
 * Drives a screen that sends an invitation to an email address and reports the outcome through one
 * state flow. submit validates the address locally, then in a coroutine posts it through the
 * invitation API, using headers built from the stored client identifier and access token. Whether
 * the request returns an alert or fails, the loading flag is cleared in finally. resetState
 * restores the default state, and the companion Factory builds the view model from the
 * application's preferences and API base URL.
 */
package ch.knows.app.content.profil

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import ch.knows.app.R
import ch.knows.app.content.KnowsApplication
import ch.knows.app.content.chat.FieldValidationError
import ch.knows.app.data.api.ApiPayloadException
import ch.knows.app.data.api.ApiResponseException
import ch.knows.app.data.api.ApiService
import ch.knows.app.data.api.ResponseHelper
import ch.knows.app.data.api.offer.Alert
import ch.knows.app.data.api.user.InvitationCreatePayload
import ch.knows.app.data.api.user.UserInvitationApi
import ch.knows.app.data.validation.EmailAddressValidator
import ch.knows.app.helper.Environment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RecommendFragmentViewModel(
    private val settings: SharedPreferences,
    private val invitationApi: UserInvitationApi
) : ViewModel() {

    /**
     * Only this class writes the backing flow; the UI observes the read-only uiState.
     */
    private val _uiState = MutableStateFlow(RecommendFragmentUiState())
    val uiState = _uiState.asStateFlow()

    fun submit(emailAddress: String) {
        // Clears the error and alert left by a previous submit before validating, so stale
        // messages never linger.
        _uiState.update { state -> state.copy(errorMessage = null, alert = null) }
        val validationState = EmailAddressValidator().validate(emailAddress)
        // For an invalid address only a field error is set: no request is sent and isLoading stays
        // unchanged.
        if (validationState.hasErrors()) {
            _uiState.update { state ->
                state.copy(
                    errorMessage = FieldValidationError(R.string.recommend_create_validation_email_required)
                )
            }
            return
        }
        // Set before launching, so the UI shows loading while the coroutine runs.
        _uiState.update { state -> state.copy(isLoading = true) }
        viewModelScope.launch {
            try {
                val alert = createInvitation(emailAddress)
                _uiState.update { state -> state.copy(alert = alert) }
            } catch (e: ApiPayloadException) {
                // The server answered with a non-201 body code; its message is shown without being
                // sent to Crashlytics, unlike the two branches below.
                _uiState.update { state ->
                    state.copy(
                        errorMessage = FieldValidationError(-1, e.message)
                    )
                }
            } catch (e: ApiResponseException) {
                // Failures at the HTTP level are recorded in Crashlytics before their message is
                // shown.
                FirebaseCrashlytics.getInstance().recordException(e)
                _uiState.update { state ->
                    state.copy(
                        errorMessage = FieldValidationError(-1, e.message)
                    )
                }
            } catch (e: Throwable) {
                // Any other failure is also recorded, and its message is shown.
                FirebaseCrashlytics.getInstance().recordException(e)
                _uiState.update { state ->
                    state.copy(
                        errorMessage = FieldValidationError(-1, e.message)
                    )
                }
            } finally {
                // Runs after success and after every caught failure, so loading always ends once a
                // request has started.
                _uiState.update { state -> state.copy(isLoading = false) }
            }
        }
    }

    fun resetState() {
        // Replaces the whole state rather than updating it, discarding any alert, error and
        // loading flag.
        _uiState.value = RecommendFragmentUiState()
    }

    private suspend fun createInvitation(emailAddress: String): Alert {
        // Missing preferences fall back to empty strings.
        val clientId = settings.getString("ClientIdentifier", "") ?: ""
        val accessToken = settings.getString("user_accesstoken", "") ?: ""

        val headers = ApiService.defaultHeaders(clientId, accessToken)
        val payload = InvitationCreatePayload(emailAddress)
        // Call API
        val response = invitationApi.create(headers, payload)
        // Handle payload
        if (response.isSuccessful) {
            val responseBody = response.body()
            // A successful response with a null body takes the same path as an unsuccessful one
            // and ends in the ResponseHelper exception.
            if (responseBody != null) {
                // Only body code 201 counts as created. For example, a body code of 200 raises
                // ApiPayloadException carrying that code and the body's message.
                when (responseBody.code) {
                    201 -> {
                        // OK
                        return responseBody.alert!!
                    }

                    else -> {
                        throw ApiPayloadException(responseBody.code, responseBody.message, null)
                    }
                }
            }
        }
        // Handle response
        throw ResponseHelper.apiResponseException(response.raw())
    }

    companion object {
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                // Assumes the application object is a KnowsApplication; any other type makes this
                // cast throw.
                val application = (this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as KnowsApplication)
                val settings = Environment.getSharedPreferences(application)
                // The API base URL is read from a string resource.
                val baseUrl: String = application.getString(R.string.env_API_URL)

                RecommendFragmentViewModel(
                    settings,
                    invitationApi = ApiService.getServiceClient(
                        UserInvitationApi::class.java,
                        baseUrl
                    )
                )
            }
        }
    }
}
