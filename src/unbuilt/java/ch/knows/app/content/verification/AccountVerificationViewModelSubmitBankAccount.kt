/*
 * Creates a Stripe bank-account token from country, currency and account number, then hands it to
 * submitToken. Every exception is routed to the step listener.
 */
package ch.knows.app.content.verification

import ch.knows.app.content.verification.enroll.VerifyStepFragment
import com.stripe.android.model.BankAccountTokenParams

internal suspend fun AccountVerificationViewModel.submitBankAccount(
    country: String,
    currency: String,
    accountNumber: String,
    updateListener: VerifyStepFragment.StepSubmissionListener
) {
    try {
        val bankAccountParams =
            BankAccountTokenParams(
                country = country,
                currency = currency,
                accountNumber = accountNumber
            )
        val token = createToken(bankAccountParams)
        // The token goes in the bankAccountToken slot, not the account token slot used by the
        // address and birth-date steps.
        submitToken(bankAccountToken = token, updateListener = updateListener)
    } catch (e: Exception) {
        updateListener.onVerifyStepUpdateError(e)
    }
}
