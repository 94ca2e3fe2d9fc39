/*
 * Hosts one fragment chosen by intent extras, and routes web addresses either into that host or
 * out to a browser. startFragmentHolder packs type, title and URL into extras; onCreate reads them
 * back, sets the title and asks createFragment for the fragment to add. openWebsite picks the
 * route: in-app by default, or external when openInSystemBrowser is set. For hosts of the two
 * listed domains with a signed-in user, it builds an auth-redirect link whose token
 * fetchRedirectToken obtains on an IO coroutine.
 */
package ch.knows.app.content

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import ch.knows.app.R
import ch.knows.app.content.profil.WebviewFragment
import ch.knows.app.data.api.ApiPayloadException
import ch.knows.app.data.api.ApiService
import ch.knows.app.data.api.ResponseHelper
import ch.knows.app.data.api.user.CreateRedirectTokenPayload
import ch.knows.app.data.api.user.UserApi
import ch.knows.app.data.model.AppUser
import ch.knows.app.databinding.ActivityFragmentholderBinding
import ch.knows.app.helper.Environment
import com.google.android.material.appbar.MaterialToolbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FragmentHolderActivity : AppCompatActivity() {

    private lateinit var binding: ActivityFragmentholderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFragmentholderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The layout must contain a toolbar view; the !! calls below fail if no action bar was
        // set.
        setSupportActionBar(findViewById<MaterialToolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        // A missing title extra becomes an empty title. A fragment is added only when ARG_FRAGMENT
        // is present and createFragment returns one; otherwise the container stays empty.
        intent?.let { nni ->
            title = nni.getStringExtra(ARG_TITLE) ?: ""
            if (nni.hasExtra(ARG_FRAGMENT)) {
                createFragment(nni)?.let { fragment ->
                    supportFragmentManager
                        .beginTransaction()
                        .add(R.id.fragmentholder_container, fragment)
                        .commit()
                }
            }
        }
    }

    private fun createFragment(intent: Intent): Fragment? {
        val title = intent.getStringExtra(ARG_TITLE) ?: ""

        // A missing type extra reads as -1, which matches no case, so null is returned. The same
        // happens when the URL extra is absent or null.
        when (intent.getIntExtra(ARG_FRAGMENT, -1)) {
            TYPE_WEBFRAG -> {
                if (intent.hasExtra(ARG_WEBURL)) {
                    val weburl = intent.getStringExtra(ARG_WEBURL)
                    weburl?.let {
                        return WebviewFragment.newInstance(title, it)
                    }
                }
            }
        }
        return null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when(item.itemId) {
            // The toolbar's up arrow is handled exactly like the back action.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> { super.onOptionsItemSelected(item) }
        }

    companion object {

        const val ARG_TITLE = "ch.knows.fragmentholder.title"
        const val ARG_FRAGMENT = "ch.knows.fragmentholder.fragmenttype"
        const val ARG_WEBURL = "ch.knows.fragmentholder.weburl"

        const val TYPE_WEBFRAG = 0

        /**
         * All three extras are always written, whatever fragment type is passed.
         */
        fun startFragmentHolder(context: Context, fragmentType: Int, title: String, url: String) {
            val intent = Intent(context, FragmentHolderActivity::class.java).apply {
                putExtra(ARG_FRAGMENT, fragmentType)
                putExtra(ARG_TITLE, title)
                putExtra(ARG_WEBURL, url)
            }
            context.startActivity(intent)
        }

        fun openWebsite(context: Context, url: Uri, title: String, currentUser: AppUser? = null,
                        openInSystemBrowser: Boolean = false) {

            if(openInSystemBrowser) {

                val host = url.host
                if(isOwnHost(host, "company.example") || isOwnHost(host, "company-ch.example")) {

                    // Without a user, own hosts fall through to the plain ACTION_VIEW below.
                    if(currentUser != null) {

                        // Own sites are opened through the auth redirect so the user stays logged in
                        val authUrl = Uri.parse(context.getString(R.string.env_API_URL))
                        // path replaces any path on the configured API URL while keeping its
                        // scheme and host.
                        val uriB = authUrl.buildUpon()
                            .path("/api/auth/redirect")
                            .appendQueryParameter("type", "326570")

                        // The token request runs off the main thread, and the return below happens
                        // at once, before any token arrives. On failure the error is only printed
                        // and recorded, and nothing opens.
                        CoroutineScope(Dispatchers.IO).launch {
                            try {
                                val token = fetchRedirectToken(context, currentUser.bearerToken, url)
                                // The token is appended only after it is fetched, so the link is
                                // built and launched inside the coroutine.
                                uriB.appendQueryParameter("access_token", token)
                                val uri = uriB.build()

                                val tabsIntent = CustomTabsIntent.Builder().build()
                                tabsIntent.launchUrl(context, uri)

                            } catch (e: Exception) {
                                e.printStackTrace()
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }
                        return
                    }

                }

                // Other hosts, a null host, or no signed-in user hand the URL to whatever app
                // handles ACTION_VIEW.
                context.startActivity(Intent(Intent.ACTION_VIEW, url))
                return
            }

            // The default route shows the URL in a WebviewFragment inside this activity.
            startFragmentHolder(context, TYPE_WEBFRAG, title, url.toString())
        }

        private fun isOwnHost(host: String?, domain: String): Boolean {
            // A null host is never treated as own. The required dot stops a host such as
            // "xcompany.example" from matching.
            val h = host?.lowercase() ?: return false
            return h == domain || h.endsWith(".$domain")
        }

        @Throws(Exception::class)
        @Suppress( "KotlinConstantConditions")
        private suspend fun fetchRedirectToken(context: Context, bearerToken: String, url: Uri) : String {
            val api = ApiService.getServiceClient(
                UserApi::class.java, context.getString(R.string.env_API_URL)
            )

            val prefs = Environment.getSharedPreferences(context)
            // A missing stored identifier is sent as an empty string.
            val clientIdentifier = prefs.getString("ClientIdentifier", "") ?: ""

            val response = api.createRedirectToken(
                ApiService.defaultHeaders(clientIdentifier, bearerToken),
                CreateRedirectTokenPayload(url.toString())
            )

            // A token is returned only for an HTTP success whose body code is 201. Any other body
            // code throws ApiPayloadException with the body's code and message.
            if (response.isSuccessful) {
                response.body()?.let {
                    if (it.code == 201)
                        return it.accessToken!!
                    else
                        throw ApiPayloadException(it.code, it.message)
                }
            }
            // Reached when the HTTP call failed or the body was null.
            throw ResponseHelper.apiResponseException(response.raw())
        }
    }

}
