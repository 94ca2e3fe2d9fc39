/*
 * Sends a registration request from a suspendable closure and reports the outcome through the
 * RegistrationResult callback. The form fields, provider value and invitation code go into one
 * RegisterPayload, and headers come from the stored client identifier, as in sign-in. Only body
 * code 201 counts as success. Any other body code, a failed HTTP status or a thrown exception is
 * reported as Error.
 */
package ch.knows.app.content.onboarding

import ch.knows.app.data.api.ApiPayloadException
import ch.knows.app.data.api.ApiService
import ch.knows.app.data.api.ResponseHelper
import ch.knows.app.data.api.user.LoginProvider
import ch.knows.app.data.api.user.RegisterPayload
import ch.knows.app.data.api.user.RegisterResponse
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

internal class OnboardingViewModelRegisterUserClosure(
    private val firstName: String,
    private val lastName: String,
    private val registerAs: String,
    private val email: String,
    private val provider: LoginProvider,
    private val username: String,
    private val password: String,
    private val token: String,
    private val invitationCode: String,
    private val model: OnboardingViewModel,
    private val callback: (OnboardingViewModel.RegistrationResult) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val response: Response<RegisterResponse>
        try {
            // Arguments are positional, so same-typed strings such as firstName and lastName would
            // compile in the wrong order but send wrong data.
            val payload = RegisterPayload(
                firstName, lastName, registerAs, email,
                provider.value,
                username, password, token, invitationCode
            )
            val clientIdentifier = model.settings.getString("ClientIdentifier", "") ?: ""
            val headers = ApiService.defaultHeaders(clientIdentifier)
            response = model.userApi.register(headers, payload)
        } catch (e: Exception) {
            return callback(OnboardingViewModel.RegistrationResult.Error(e))
        }
        try {
            // Success always carries an empty message. A body code of 200 here is not success: it
            // becomes ApiPayloadException(200, message).
            response.takeIf { it.isSuccessful }
                ?.body()
                ?.also { response ->
                    when (response.code) {
                        201 -> {
                            return callback(OnboardingViewModel.RegistrationResult.Success(""))
                        }

                        else -> {
                            throw ApiPayloadException(response.code, response.message ?: "")
                        }
                    }
                }
                ?: throw ResponseHelper.apiResponseException(response.raw())
        } catch (e: Exception) {
            return callback(OnboardingViewModel.RegistrationResult.Error(e))
        }
    }
}
