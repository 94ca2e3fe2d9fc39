/*
 * Builds the verification ViewModel from lifecycle creation extras. It reads the application and
 * the configured API URL, then wires in shared preferences, an account API client aimed at that
 * URL, and a Stripe client.
 */
package ch.knows.app.content.verification

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import ch.knows.app.R
import ch.knows.app.content.KnowsApplication
import ch.knows.app.data.api.ApiService
import ch.knows.app.data.api.account.AccountApi
import ch.knows.app.helper.Environment
import com.stripe.android.Stripe

internal object AccountVerificationViewModelFactoryInitializer :
    (CreationExtras) -> AccountVerificationViewModel {

    override fun invoke(extras: CreationExtras): AccountVerificationViewModel {
        // The extras must hold the application and it must be a KnowsApplication. Otherwise this
        // cast throws and no ViewModel is created.
        val application =
            extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as KnowsApplication
        val apiUrl = application.getString(R.string.env_API_URL)
        return AccountVerificationViewModel(
            Environment.getSharedPreferences(application),
            ApiService.getServiceClient(AccountApi::class.java, apiUrl),
            Stripe(application, "YOUR_STRIPE_PUBLISHABLE_KEY")
        )
    }
}
