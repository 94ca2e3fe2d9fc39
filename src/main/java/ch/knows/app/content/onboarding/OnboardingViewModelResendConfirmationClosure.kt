/*
 * Asks the user API to send the confirmation again for a UserConfirmation's user and hash, and
 * reports a GenericResult<String> through the callback. Payload and headers are built before the
 * first try, so an exception while reading settings or building them leaves invoke instead of
 * reaching the callback. A body code of 200 gives Success with the response message; every other
 * outcome gives Error.
 */
package ch.knows.app.content.onboarding

import ch.knows.app.data.GenericResult
import ch.knows.app.data.api.ApiPayloadException
import ch.knows.app.data.api.ApiService
import ch.knows.app.data.api.ResponseHelper
import ch.knows.app.data.api.user.SendConfirmationPayload
import ch.knows.app.data.api.user.SendConfirmationResponse
import ch.knows.app.data.api.user.UserConfirmation
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

internal class OnboardingViewModelResendConfirmationClosure(
    private val confirmation: UserConfirmation,
    private val model: OnboardingViewModel,
    private val callback: (GenericResult<String>) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val response: Response<SendConfirmationResponse>
        val payload = SendConfirmationPayload(
            confirmation.user, confirmation.hash
        )
        val clientIdentifier = model.settings.getString("ClientIdentifier", "") ?: ""
        val headers = ApiService.defaultHeaders(clientIdentifier)
        try {
            response = model.userApi.sendConfirmation(headers, payload)
        } catch (e: Exception) {
            return callback(GenericResult.Error(e))
        }
        try {
            // Here non-200 body codes and failed responses call the callback directly instead of
            // throwing into the catch. The catch still covers exceptions raised while reading the
            // body or creating the error.
            response.takeIf { it.isSuccessful }
                ?.body()
                ?.also { response ->
                    when (response.code) {
                        200 -> {
                            return callback(GenericResult.Success(response.message))
                        }

                        else -> {
                            return callback(
                                GenericResult.Error(
                                    ApiPayloadException(response.code, response.message ?: "")
                                )
                            )
                        }
                    }
                }
                ?: callback(GenericResult.Error(ResponseHelper.apiResponseException(response.raw())))
        } catch (e: Exception) {
            return callback(GenericResult.Error(e))
        }
    }
}
