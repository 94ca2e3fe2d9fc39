/*
 * Adapts the Stripe callback for file creation to a coroutine continuation, so a suspended caller
 * resumes with the created file or has the reported exception thrown at its suspension point.
 */
package ch.knows.app.content.verification

import com.stripe.android.ApiResultCallback
import com.stripe.android.core.model.StripeFile
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class AccountVerificationViewModelCreateFileCallback internal constructor(
    private val continuation: Continuation<StripeFile>
) : ApiResultCallback<StripeFile> {
    override fun onSuccess(result: StripeFile) = continuation.resume(result)

    override fun onError(e: Exception) = continuation.resumeWithException(e)
}
