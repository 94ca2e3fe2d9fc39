/*
 * Runs the signed-out part of the app. On first creation it sends a mail link to its screen, or
 * otherwise may open the tutorial. While started, it watches the signed-in user. handleIntent
 * reads the link's path and query and drives the NavController taken from the host fragment, so
 * the controller must exist before it is called. The view model supplies the settings, the
 * tutorial decision and the user stream. A non-null user ends this activity in favour of
 * HomeActivity.
 */
package ch.knows.app.content.onboarding

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import ch.knows.app.OnboardingNavigationDirections
import ch.knows.app.R
import ch.knows.app.content.home.HomeActivity
import ch.knows.app.databinding.ActivityOnboardingBinding
import ch.knows.app.helper.DeepLinkHelper
import kotlinx.coroutines.launch

/**
 * Hosts the sign in and registration flow and the links sent by mail
 * (e-mail confirmation, password reset, invitation). Leaves for [HomeActivity] as soon as a user is signed in.
 */
class OnboardingActivity : AppCompatActivity() {
    private lateinit var binding: ActivityOnboardingBinding
    private lateinit var navController: NavController

    /**
     * Created through the view model's own factory; it survives configuration changes, so the
     * settings and the user stream are shared across recreations.
     */
    private val viewModel: OnboardingViewModel by viewModels { OnboardingViewModel.factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The cast assumes the layout holds a NavHostFragment under onboarding_host_fragment;
        // handleIntent below needs the controller taken from it.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.onboarding_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        // This runs only on a fresh start. After recreation the host fragment restores the
        // navigation back stack, so routing the link or the tutorial again would push the same
        // screen twice.
        if (savedInstanceState == null) {
            // handleIntent runs first, so a link that navigated wins over the tutorial; an
            // invitation link returns false and can still lead to the tutorial.
            if (!handleIntent(intent) && viewModel.shouldShowTutorial()) {
                navController.navigate(OnboardingNavigationDirections.actionGlobalOnboardingContainerFragment())
                // The flag is written right after navigating, so the tutorial counts as seen as
                // soon as it opens, not when it is finished.
                viewModel.settings.edit().putBoolean("did_see_tutorial", true).apply()
            }
        }

        // Collection is cancelled when the activity stops and begins again on the next start, so a
        // signed-in user is only acted on while the activity is visible.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.currentUser.collect { user ->
                    if (user != null) {
                        Log.e("App", "WELCOME")
                        startActivity(Intent(this@OnboardingActivity, HomeActivity::class.java))
                        // finish removes onboarding from the back stack, so Back from HomeActivity
                        // does not return here.
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Opens the screen a mail link asks for, e.g.
     * /registrierung/bestaetigen?user=12&hash=abc&story=xyz, /passwort-zuruecksetzen?user=12&hash=abc, /einladung?code=XYZ
     * @return true when it navigated
     */
    private fun handleIntent(intent: Intent): Boolean {
        // Intents that DeepLinkHelper does not accept are left alone; null data or a null path
        // also return false.
        if (!DeepLinkHelper.isDeepLinkIntent(this, intent)) {
            return false
        }
        val uri = intent.data ?: return false
        val path = uri.path ?: return false
        val user = uri.getQueryParameter("user")
        val hash = uri.getQueryParameter("hash")

        // Each link has a German and an English path. Because of startsWith, longer paths still
        // match, e.g. /en/registration/confirm/x. A missing user or hash falls through to false
        // with no navigation.
        if (path.startsWith("/registrierung/bestaetigen") || path.startsWith("/en/registration/confirm")) {
            if (user != null && hash != null) {
                // The story parameter is optional; /registrierung/bestaetigen?user=12&hash=abc
                // gives EmailConfirmationData("12", "abc", "").
                val data = EmailConfirmationData(user, hash, uri.getQueryParameter("story") ?: "")
                navController.navigate(
                    OnboardingNavigationDirections.actionGlobalConfirmMailFragment().setEmailConfirmationData(data)
                )
                return true
            }
        } else if (path.startsWith("/passwort-zuruecksetzen") || path.startsWith("/en/reset-password")) {
            if (user != null && hash != null) {
                navController.navigate(
                    OnboardingNavigationDirections.actionGlobalResetPasswordFragment(ResetPasswordData(user, hash))
                )
                return true
            }
        } else if (path.startsWith("/einladung") || path.startsWith("/en/invitation")) {
            // The invitation code is only stored, with no navigation, and a link without a code
            // stores nothing; either way the method returns false.
            uri.getQueryParameter("code")?.let {
                DeepLinkHelper.storeInvitationCode(this, it)
            }
        }
        return false
    }
}
