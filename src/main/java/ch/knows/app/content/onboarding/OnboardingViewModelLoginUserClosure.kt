/*
 * Performs a sign-in request as a suspendable closure and reports its outcome through the
 * SignInResult callback instead of returning it. It builds a LoginPayload, adds headers derived
 * from the stored client identifier and calls the user API. It then maps the code inside a
 * successful response body to a result. Exceptions from the request, unsuccessful responses and
 * unexpected body codes all end as SignInResult.Error.
 */
package ch.knows.app.content.onboarding

import ch.knows.app.data.api.ApiService
import ch.knows.app.data.api.ResponseHelper
import ch.knows.app.data.api.user.LoginPayload
import ch.knows.app.data.api.user.LoginProvider
import ch.knows.app.data.api.user.LoginResponse
import ch.knows.app.data.api.ApiPayloadException
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

internal class OnboardingViewModelLoginUserClosure(
    private val provider: LoginProvider,
    private val username: String,
    private val password: String,
    private val token: String,
    private val model: OnboardingViewModel,
    private val callback: (OnboardingViewModel.SignInResult) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val response: Response<LoginResponse>
        try {
            val payload = LoginPayload(provider.value, username, password, token)
            // A missing identifier becomes an empty string, so the request is still sent.
            val clientIdentifier = model.settings.getString("ClientIdentifier", "") ?: ""
            val headers = ApiService.defaultHeaders(clientIdentifier)
            response = model.userApi.login(headers, payload)
        } catch (e: Exception) {
            return callback(OnboardingViewModel.SignInResult.Error(e))
        }
        try {
            // The switch reads the code in the body, not the HTTP status, and only when the status
            // is successful. A failed status or null body reaches the elvis and throws into the
            // catch below. Each return exits invoke directly because also is inline.
            response.takeIf { it.isSuccessful }
                ?.body()
                ?.also { response ->
                    when (response.code) {
                        200 -> {
                            // Token and user are asserted non-null before loginUser runs. If
                            // either is missing, the repository is left untouched and the
                            // exception is reported as Error.
                            model.userRepository.loginUser(response.token!!, response.user!!)
                            return callback(OnboardingViewModel.SignInResult.Success(""))
                        }

                        9001 -> {
                            return callback(
                                OnboardingViewModel.SignInResult.EmailNotVerified(
                                    response.message ?: "",
                                    response.confirmation
                                )
                            )
                        }

                        404 -> {
                            return callback(
                                OnboardingViewModel.SignInResult.AccountNotFound(
                                    response.message ?: "",
                                    response.registration
                                )
                            )
                        }

                        401 -> {
                            return callback(
                                OnboardingViewModel.SignInResult.InvalidCredentials(
                                    response.message ?: ""
                                )
                            )
                        }

                        402 -> {
                            return callback(
                                OnboardingViewModel.SignInResult.AccountBlocked(
                                    response.message ?: ""
                                )
                            )
                        }

                        else -> {
                            // Any other body code, for example 500, becomes
                            // ApiPayloadException(500, message) and is reported through the catch.
                            throw ApiPayloadException(response.code, response.message ?: "")
                        }
                    }
                }
                ?: throw ResponseHelper.apiResponseException(response.raw())
        } catch (e: Exception) {
            return callback(OnboardingViewModel.SignInResult.Error(e))
        }
    }
}
