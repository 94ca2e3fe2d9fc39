/*
 * Handles Google and Facebook sign-in for subclasses and reports each successful login through one
 * abstract callback as a provider, email address, first name, last name and provider token. Google
 * results come back through an activity-result launcher registered at construction. Facebook
 * results reach the callback registered in onCreate only because onActivityResult passes them on
 * to the shared callbackManager. Each path signs out of the provider once the account data has
 * been read and calls enableUserInteraction at its end, so subclasses can block the UI while a
 * login runs.
 */
package ch.knows.app.content.onboarding

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import ch.knows.app.data.api.user.LoginProvider
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.json.JSONObject

/**
 * Base class providing all required login functionality via well known
 * authentication providers like Google or Facebook.
 */
abstract class BaseLoginFragment : Fragment() {

    // For calls to Facebook API
    protected val callbackManager: CallbackManager = CallbackManager.Factory.create()
    // Communication with Google API
    protected lateinit var signInClient: GoogleSignInClient
    // Google Sign-In
    protected var googleSignIn: ActivityResultLauncher<Intent>

    /**
     * The launcher is registered in init because AndroidX only allows registerForActivityResult
     * before the fragment is created.
     */
    init {
        googleSignIn = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            try {
                // getResult throws ApiException when the sign-in intent reports a failure, which
                // sends control to the catch block.
                val account: GoogleSignInAccount = task.getResult(ApiException::class.java)
                Log.e("App", "Email: " + account.email)
                // The Google session is cleared as soon as the account has been read, so only the
                // data from this result is used afterwards.
                googleSignOut()
                // Missing fields become empty strings, so subclasses always get non-null values;
                // an account without a family name passes "" as lastName.
                onProviderLoginSuccess(
                    LoginProvider.GOOGLE,
                    account.email ?: "",
                    account.givenName ?: "",
                    account.familyName ?: "",
                    account.idToken ?: ""
                )
            } catch (e: ApiException) {
                Log.e("App", "EXCEPTION: " + e.message + " " + e.statusCode)
                Log.e("App", GoogleSignInStatusCodes.getStatusCodeString(e.statusCode))
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
                Toast.makeText(context, "Google login failed (code = " + e.statusCode + ")", Toast.LENGTH_SHORT).show()
            }
            // Runs after both success and failure, so the UI is re-enabled on either outcome.
            enableUserInteraction()
        }
    }

    //---------------------------------------------------------------------------------------------
    // Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The client is built here rather than at construction because requireContext needs an
        // attached fragment, and it uses the same options as googleSignOut.
        signInClient = GoogleSignIn.getClient(requireContext(), googleSignInOptions())

        // The callback is registered on the LoginManager singleton with this fragment's
        // callbackManager, which receives results through onActivityResult.
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {

            // A successful login yields only an access token, so a Graph "me" request fetches the
            // name and email before the subclass is told.
            override fun onSuccess(loginResult: LoginResult) {
                // If logged in successfully
                val request: GraphRequest = GraphRequest.newMeRequest(
                    loginResult.accessToken
                ) { jsonObject, response ->
                    Log.e("App", "newMeRequest $response")
                    Log.e("App", "newMeRequest $jsonObject")

                    // If the Graph request returns no JSON, onProviderLoginSuccess is skipped, but
                    // sign-out and enableUserInteraction below still run.
                    jsonObject?.let {
                        val accountData = facebookAccountData(jsonObject)
                        onProviderLoginSuccess(
                            LoginProvider.FACEBOOK,
                            accountData.emailAddress,
                            accountData.firstName,
                            accountData.lastName,
                            loginResult.accessToken.token
                        )
                    }
                    // Forget facebook login session to prevent automatic login attempts on other actions
                    facebookSignOut()
                    enableUserInteraction()
                }

                val parameters = Bundle()
                // The fields parameter selects which profile keys the response holds;
                // facebookAccountData reads them by these names.
                parameters.putString("fields", "first_name, last_name, picture.type(large), email")
                request.parameters = parameters
                // The request runs asynchronously, so the UI stays in its current state until the
                // callback above fires.
                request.executeAsync()
            }

            // A cancelled login only shows a message and re-enables the UI, without calling
            // onProviderLoginSuccess.
            override fun onCancel() {
                Toast.makeText(context, "Login Cancel", Toast.LENGTH_LONG).show()
                enableUserInteraction()
            }

            // The error message is shown and recorded in Crashlytics before the UI is re-enabled.
            override fun onError(exception: FacebookException) {
                Toast.makeText(context, exception.message, Toast.LENGTH_LONG).show()
                FirebaseCrashlytics.getInstance().recordException(exception)
                enableUserInteraction()
            }
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Passes every activity result to the Facebook callbackManager first, which is how the
        // callback registered in onCreate gets its result.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    //---------------------------------------------------------------------------------------------
    // Helper

    private fun googleSignOut() {
        // Logout from previous session
        val googleSignInClient: GoogleSignInClient = GoogleSignIn.getClient(requireContext(), googleSignInOptions())
        // The outcome of the sign-out is ignored because the listener is empty.
        googleSignInClient.signOut().addOnCompleteListener { }
    }

    /**
     * Email, profile and an ID token are requested; the ID token becomes providerToken in the
     * Google success path.
     */
    private fun googleSignInOptions(): GoogleSignInOptions {
        return GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestProfile()
            .requestIdToken("YOUR_GOOGLE_SERVER_CLIENT_ID.apps.googleusercontent.com").build()
    }

    /**
     * Only the "email" permission is requested, and the result goes to the callback registered in
     * onCreate.
     */
    protected fun facebookSignIn() {
        // Initiate Facebook login
        LoginManager.getInstance().logIn(requireActivity(), callbackManager, listOf("email"))
    }

    /**
     * optString gives "" for any missing key, so a response without "email" produces an empty
     * email address rather than an exception.
     */
    private fun facebookAccountData(data: JSONObject): ProviderAccountData {
        return ProviderAccountData(
            data.optString("id", ""),
            data.optString("first_name", ""),
            data.optString("last_name", ""),
            data.optString("email", "")
        )
    }

    /**
     * logOut is called only when a current access token exists.
     */
    fun facebookSignOut() {
        // Forget facebook login session
        AccessToken.getCurrentAccessToken()?.let {
            LoginManager.getInstance().logOut()
        }
    }

    //---------------------------------------------------------------------------------------------
    // UI handling

    /**
     *  Login through an external provider was successful
     */
    protected abstract fun onProviderLoginSuccess(provider: LoginProvider,
                                                  emailAddress: String,
                                                  firstName: String,
                                                  lastName: String,
                                                  providerToken: String)

    /**
     * Called at the end of every Google and Facebook login path, whether it succeeded or not.
     */
    protected abstract fun enableUserInteraction()

    protected abstract fun disableUserInteraction()
}
