/*
 * Sends a street, city and postal code to Stripe as individual account details. The resulting
 * account token goes to submitToken, which reports progress to the step listener.
 */
package ch.knows.app.content.verification

import ch.knows.app.content.verification.enroll.VerifyStepFragment
import com.stripe.android.model.AccountParams
import com.stripe.android.model.Address

internal suspend fun AccountVerificationViewModel.submitAddress(
    street: String,
    city: String,
    postalCode: String,
    updateListener: VerifyStepFragment.StepSubmissionListener
) {
    try {
        val address = Address.Builder()
            .setLine1(street)
            .setCity(city)
            .setPostalCode(postalCode)
            .build()

        // The first argument, true, is the terms-of-service acceptance flag in Stripe's
        // AccountParams.create.
        val accountParams =
            AccountParams.create(
                true,
                AccountParams.BusinessTypeParams.Individual.Builder()
                    .setAddress(address).build()
            )
        val token = createToken(accountParams)
        submitToken(token = token, updateListener = updateListener)
    } catch (e: Exception) {
        // Any failure is passed to the listener instead of being thrown, whether it comes from
        // building the address, creating the token or submitting it.
        updateListener.onVerifyStepUpdateError(e)
    }
}
