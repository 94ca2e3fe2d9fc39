/*
 * Resumes a suspended coroutine with the Token that Stripe returns, or throws Stripe's exception
 * at the suspension point, so callback-based token creation can be awaited like a normal call.
 */
package ch.knows.app.content.verification

import com.stripe.android.ApiResultCallback
import com.stripe.android.model.Token
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class AccountVerificationViewModelCreateToken2Callback internal constructor(
    private val continuation: Continuation<Token>
) : ApiResultCallback<Token> {
    override fun onSuccess(result: Token) = continuation.resume(result)

    override fun onError(e: Exception) = continuation.resumeWithException(e)
}
