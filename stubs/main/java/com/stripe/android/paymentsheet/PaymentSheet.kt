// Stand-in for Stripe's PaymentSheet (artifact com.stripe:paymentsheet, a billing service that is not on this
// build's classpath and whose servers can't be reached here). It shows no sheet and takes no payment: presenting
// it answers Canceled (unpaid). Only a caller's own onPaymentSheetResult(Completed) on `lastPresented.callback`
// (a test's, after telling the stand-in API that the intent of `presentedClientSecret` was paid) completes a payment.
package com.stripe.android.paymentsheet

import androidx.fragment.app.Fragment

class PaymentSheet(
    @Suppress("unused") private val fragment: Fragment,
    val callback: PaymentSheetResultCallback
) {
    /** the client secret of the payment intent presented last (as Stripe would know it) */
    var presentedClientSecret: String? = null
        private set

    fun presentWithPaymentIntent(paymentIntentClientSecret: String, configuration: Configuration? = null) {
        lastPresented = this
        presentedClientSecret = paymentIntentClientSecret
        // Answers Canceled at once and shows nothing, unlike Stripe's sheet, which shows its UI
        // and reports the user's outcome later.
        callback.onPaymentSheetResult(PaymentSheetResult.Canceled)
    }

    fun presentWithSetupIntent(setupIntentClientSecret: String, configuration: Configuration? = null) {
        lastPresented = this
        callback.onPaymentSheetResult(PaymentSheetResult.Canceled)
    }

    data class Configuration(
        val merchantDisplayName: String,
        val customer: CustomerConfiguration? = null
    )

    data class CustomerConfiguration(
        val id: String,
        val ephemeralKeySecret: String
    )

    companion object {
        /** The sheet presented last, so that a test can answer for it. */
        var lastPresented: PaymentSheet? = null
    }
}

sealed class PaymentSheetResult {
    data object Completed : PaymentSheetResult()
    data object Canceled : PaymentSheetResult()
}

fun interface PaymentSheetResultCallback {
    fun onPaymentSheetResult(paymentSheetResult: PaymentSheetResult)
}
