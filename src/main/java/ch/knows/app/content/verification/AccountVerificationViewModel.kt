/*
 * Drives the account verification flow against the app's backend and the Stripe SDK. register and
 * loadVerificationStatus call the account API and publish the returned verification into a state
 * flow. Each submit method turns user input into a Stripe token, uploading attachment files first
 * for the document steps, and then hands the token to submitToken, which sends it to the update
 * endpoint. Stripe's callback calls are wrapped as suspending functions, so every step runs in
 * order inside one viewModelScope coroutine. Credentials are read from shared preferences on every
 * request, and results go back through callbacks or a StepSubmissionListener rather than through
 * state.
 */
package ch.knows.app.content.verification

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import ch.knows.app.content.verification.enroll.VerifyStepFragment
import ch.knows.app.data.api.ApiPayloadException
import ch.knows.app.data.api.ApiService
import ch.knows.app.data.api.ResponseHelper
import ch.knows.app.data.api.account.AccountApi
import ch.knows.app.data.api.account.AccountVerification
import ch.knows.app.data.api.account.StripeAccountToken
import ch.knows.app.data.api.account.UpdatePayload
import ch.knows.app.data.model.LocalAttachment
import com.stripe.android.ApiResultCallback
import com.stripe.android.Stripe
import com.stripe.android.core.model.StripeFile
import com.stripe.android.core.model.StripeFileParams
import com.stripe.android.core.model.StripeFilePurpose
import com.stripe.android.model.AccountParams
import com.stripe.android.model.AccountParams.BusinessTypeParams.Individual
import com.stripe.android.model.Address
import com.stripe.android.model.BankAccountTokenParams
import com.stripe.android.model.DateOfBirth
import com.stripe.android.model.Token
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Provides data and actions for the account verification flow.
 */
class AccountVerificationViewModel(
    private val settings: SharedPreferences,
    private val accountApi: AccountApi,
    private val stripe: Stripe
) : ViewModel() {

    /**
     * Starts as null and is replaced only after a successful register or status load. The submit
     * methods never write it, so after a step is submitted it lags behind the server until the
     * status is reloaded.
     */
    private val _verificationStatus = MutableStateFlow<AccountVerification?>(null)

    /**
     * Latest verification state as known by the VM. (May be outdated)
     */
    val verificationStatus: StateFlow<AccountVerification?>
        get() = _verificationStatus

    /**
     * Submits info to the server to start the account creation process.
     */
    fun register(callback: (result: RegisterResult) -> Unit) {
        // viewModelScope runs on the main dispatcher, so the callback is invoked on the main
        // thread. The scope is cancelled when the ViewModel is cleared, so a call still in flight
        // then may never reach its callback.
        viewModelScope.launch {
            try {
                // A missing key yields an empty string, and the elvis keeps the value non-null for
                // the header builder. An absent identifier or token is therefore sent as empty
                // rather than failing here.
                val clientIdentifier = settings.getString("ClientIdentifier", "") ?: ""
                val accessToken = settings.getString("user_accesstoken", "") ?: ""
                val response = accountApi.register(
                    headers = ApiService.defaultHeaders(clientIdentifier, accessToken)
                )
                val registration = response.body()
                // Two failure layers are checked. A transport failure or an empty body becomes the
                // helper's exception built from the raw response, and a well-formed body can still
                // carry an error code in its payload.
                if (!response.isSuccessful || registration == null) throw ResponseHelper.apiResponseException(response.raw())
                // Registration accepts both 200 and 201 in the payload. For example, code 201
                // passes here, while the same code from the status endpoint would throw.
                if (registration.code !in listOf(200, 201)) throw ApiPayloadException(
                    registration.code,
                    registration.message
                )
                // The state is published before the callback runs, so a caller reacting to Success
                // can read verificationStatus directly.
                _verificationStatus.value = registration.verification
                callback(RegisterResult.Success(""))
            } catch (e: Exception) {
                // An exception thrown by the Success callback itself is also caught here, so the
                // callback can be invoked a second time, with Error.
                callback(RegisterResult.Error(e))
            }
        }
    }

    /**
     * Loads the latest verification status from the server.
     */
    fun loadVerificationStatus(callback: (result: StatusResult) -> Unit) {
        viewModelScope.launch {
            try {
                val clientIdentifier = settings.getString("ClientIdentifier", "") ?: ""
                val accessToken = settings.getString("user_accesstoken", "") ?: ""
                val response = accountApi.status(
                    headers = ApiService.defaultHeaders(clientIdentifier, accessToken)
                )
                val status = response.body()
                if (!response.isSuccessful || status == null) throw ResponseHelper.apiResponseException(response.raw())
                // Unlike register, only payload code 200 counts as success here. A 201 becomes
                // ApiPayloadException(201, message).
                if (status.code != 200) throw ApiPayloadException(
                    status.code,
                    status.message
                )
                _verificationStatus.value = status.verification
                callback(StatusResult.Success(""))
            } catch (e: Exception) {
                callback(StatusResult.Error(e))
            }
        }
    }

    /**
     * Asynchronously submits address update.
     */
    fun submitAddress(
        street: String, postalCode: String, city: String,
        updateListener: VerifyStepFragment.StepSubmissionListener
    ) {
        viewModelScope.launch {
            try {
                val accountParams = AccountParams.create(
                    tosShownAndAccepted = true,
                    Individual.Builder()
                        .setAddress(
                            Address.Builder()
                                .setLine1(street)
                                .setCity(city)
                                .setPostalCode(postalCode)
                                .build()
                        ).build()
                )
                // Token creation and submission run one after the other in the same coroutine. If
                // tokenisation fails, submitToken is never reached and the error goes to the
                // listener from the catch below.
                val token = createToken(accountParams)
                submitToken(token, null, updateListener)
            } catch (e: Exception) {
                // This catch receives failures from building the params or creating the token.
                // submitToken reports its own request errors to the same listener.
                updateListener.onVerifyStepUpdateError(e)
            }
        }
    }

    /**
     * Asynchronously submits individual's Date of Birth.
     */
    fun submitDateOfBirth(
        day: Int, month: Int, year: Int,
        updateListener: VerifyStepFragment.StepSubmissionListener
    ) {
        viewModelScope.launch {
            try {
                val accountParams = AccountParams.create(
                    tosShownAndAccepted = true,
                    Individual.Builder()
                        .setDateOfBirth(DateOfBirth(day, month, year))
                        .build()
                )
                val token = createToken(accountParams)
                submitToken(token, null, updateListener)
            } catch (e: Exception) {
                updateListener.onVerifyStepUpdateError(e)
            }
        }
    }

    /**
     * Asynchronously submits account bank update.
     */
    fun submitBankAccount(
        accountNumber: String, country: String, currency: String,
        updateListener: VerifyStepFragment.StepSubmissionListener
    ) {
        viewModelScope.launch {
            try {
                // The bank token params take country, currency and account number by position, in
                // a different order from this method's parameters.
                val token = createToken(BankAccountTokenParams(country, currency, accountNumber))
                // Passed as the second argument, so submitToken sends it as the bank field instead
                // of as an account token.
                submitToken(null, token, updateListener)
            } catch (e: Exception) {
                updateListener.onVerifyStepUpdateError(e)
            }
        }
    }

    /**
     * Asynchronously submits identity document update.
     */
    fun submitIdentityDocument(
        context: Context,
        frontAttachment: LocalAttachment,
        backAttachment: LocalAttachment,
        updateListener: VerifyStepFragment.StepSubmissionListener
    ) {
        viewModelScope.launch {
            try {
                // The front is written to a temp file off the main thread and uploaded before the
                // back. A failed front upload skips the back, the token and the submission.
                val frontFile = createFile(StripeFileParams(createTempFile(context, frontAttachment), StripeFilePurpose.IdentityDocument))
                val backFile = createFile(StripeFileParams(createTempFile(context, backAttachment), StripeFilePurpose.IdentityDocument))
                // Only the uploaded files' ids go into the token, so both uploads must finish
                // before it is built.
                val accountParams = AccountParams.create(
                    tosShownAndAccepted = true,
                    Individual.Builder()
                        .setVerification(
                            Individual.Verification(
                                document = Individual.Document(
                                    front = frontFile.id,
                                    back = backFile.id
                                )
                            )
                        ).build()
                )
                val token = createToken(accountParams)
                submitToken(token, null, updateListener)
            } catch (e: Exception) {
                updateListener.onVerifyStepUpdateError(e)
            }
        }
    }

    /**
     * Asynchronously submits additional document update.
     */
    fun submitAdditionalDocument(
        context: Context,
        attachment: LocalAttachment,
        updateListener: VerifyStepFragment.StepSubmissionListener
    ) {
        viewModelScope.launch {
            try {
                // The single attachment is uploaded with the identity document purpose and placed
                // as the front of the additional document, with no back set.
                val frontFile = createFile(StripeFileParams(createTempFile(context, attachment), StripeFilePurpose.IdentityDocument))
                val accountParams = AccountParams.create(
                    tosShownAndAccepted = true,
                    Individual.Builder()
                        .setVerification(
                            Individual.Verification(
                                additionalDocument = Individual.Document(
                                    front = frontFile.id
                                )
                            )
                        ).build()
                )
                val token = createToken(accountParams)
                submitToken(token, null, updateListener)
            } catch (e: Exception) {
                updateListener.onVerifyStepUpdateError(e)
            }
        }
    }

    /**
     * Creates a Stripe File from provided params.
     */
    private suspend fun createFile(params: StripeFileParams): StripeFile {
        // suspendCoroutine bridges the callback API: the coroutine suspends until Stripe calls
        // onSuccess or onError, and each of these resumes it. It is not cancellable, so the
        // coroutine stays suspended until Stripe answers even if the scope is cancelled.
        return suspendCoroutine { continuation ->
            stripe.createFile(params, callback = object : ApiResultCallback<StripeFile> {
                override fun onSuccess(result: StripeFile) {
                    continuation.resume(result)
                }

                override fun onError(e: Exception) {
                    // Rethrows the Stripe error at the suspension point, where the calling submit
                    // method's catch receives it.
                    continuation.resumeWithException(e)
                }
            })
        }
    }

    /**
     * Writes Attachment content to a temp file and returns a reference to it.
     */
    private suspend fun createTempFile(context: Context, attachment: LocalAttachment): File {
        // The write is blocking file work, so it moves to the IO dispatcher and the resulting File
        // comes back to the calling coroutine.
        return withContext(Dispatchers.IO) {
            writeAttachmentToTempFile(attachment, context)
        }
    }

    /**
     * Creates a Stripe account token from the provided params.
     */
    private suspend fun createToken(accountParams: AccountParams): Token {
        // Uses the same callback bridge as createFile. Overload resolution picks this version for
        // AccountParams and the next one for bank account params.
        return suspendCoroutine { continuation ->
            stripe.createAccountToken(accountParams, callback = object : ApiResultCallback<Token> {
                override fun onSuccess(result: Token) {
                    continuation.resume(result)
                }

                override fun onError(e: Exception) {
                    continuation.resumeWithException(e)
                }
            })
        }
    }

    /**
     * Creates a Stripe bank account token from the provided params.
     */
    private suspend fun createToken(bankAccountParams: BankAccountTokenParams): Token {
        // Produces the bank account token that submitBankAccount passes to submitToken in the bank
        // slot.
        return suspendCoroutine { continuation ->
            stripe.createBankAccountToken(bankAccountParams, callback = object : ApiResultCallback<Token> {
                override fun onSuccess(result: Token) {
                    continuation.resume(result)
                }

                override fun onError(e: Exception) {
                    continuation.resumeWithException(e)
                }
            })
        }
    }

    /**
     * Submits a Stripe token to the server in order to update verification information.
     */
    private suspend fun submitToken(
        accountToken: Token? = null,
        bankAccountToken: Token? = null,
        updateListener: VerifyStepFragment.StepSubmissionListener
    ) {
        try {
            val clientIdentifier = settings.getString("ClientIdentifier", "") ?: ""
            val accessToken = settings.getString("user_accesstoken", "") ?: ""
            // If both tokens are given, the account token wins and the bank token is ignored. The
            // account token is wrapped in StripeAccountToken, while the bank token is sent as its
            // bare id.
            val body = if (accountToken != null) {
                UpdatePayload(token = StripeAccountToken(accountToken.id))
            } else if (bankAccountToken != null) {
                UpdatePayload(bank = bankAccountToken.id)
            } else {
                throw Error("missing accountToken and bankAccountToken")
            }
            // Credentials are read fresh for each submission, in the same way as register and the
            // status load.
            val response = accountApi.update(
                headers = ApiService.defaultHeaders(clientIdentifier, accessToken),
                payload = body
            )
            val update = response.body()
            if (!response.isSuccessful || update == null) throw ResponseHelper.apiResponseException(response.raw())
            // As with the status endpoint, only payload code 200 counts. Any other code becomes
            // ApiPayloadException carrying the payload's message.
            if (update.code != 200) throw ApiPayloadException(
                update.code,
                update.message
            )
            // Success is reported here, and request failures go through the catch below, so the
            // submit methods that call this never see those failures in their own catch.
            updateListener.onSuccess()
        } catch (e: Exception) {
            updateListener.onVerifyStepUpdateError(e)
        }
    }

    /**
     * A call result object representing success / error.
     */
    sealed class RegisterResult {
        /**
         * Success carries a message string, and Error wraps the caught exception for the caller to
         * inspect.
         */
        data class Success(val message: String) : RegisterResult()
        data class Error(val exception: Exception) : RegisterResult()
    }

    /**
     * A call result object representing success / error.
     */
    sealed class StatusResult {
        /**
         * Mirrors RegisterResult for the status load, so callers handle both calls with the same
         * two cases.
         */
        data class Success(val message: String) : StatusResult()
        data class Error(val exception: Exception) : StatusResult()
    }

    companion object {
        /**
         * Used with ViewModelProvider. The initializer lambda runs with the creation extras as its
         * receiver and delegates construction to AccountVerificationViewModelFactoryInitializer.
         */
        val factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                AccountVerificationViewModelFactoryInitializer(this)
            }
        }
    }
}
