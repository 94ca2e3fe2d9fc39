/*
 * Runs the signed-in home screen: it routes to onboarding when there is no user, otherwise it
 * wires a bottom navigation bar to a Navigation component host and opens screens from deep links
 * or push message extras. Control enters through onCreate, which must set up navController before
 * handleIntent runs, because every later route calls navController.navigate. Deep link paths, push
 * actions and the add-offer launcher result all end in a navigate call or in starting the
 * add-offer flow. The push token fetch and the notification permission request start before the
 * user check, so they run even when the activity then finishes.
 */
package ch.knows.app.content.home

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.FloatingWindow
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.work.WorkManager
import ch.knows.app.HomeNavigationDirections
import ch.knows.app.R
import ch.knows.app.content.chat.ChatMeta
import ch.knows.app.content.offer.AddOfferActivityResultContract
import ch.knows.app.content.offer.OfferMeta
import ch.knows.app.content.onboarding.OnboardingActivity
import ch.knows.app.data.ClientRegistrationWorker
import ch.knows.app.data.notification.MessagingService
import ch.knows.app.databinding.ActivityHomeBinding
import ch.knows.app.helper.DeepLinkHandler
import ch.knows.app.helper.DeepLinkHelper
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.launch

/**
 * Acts as the DeepLinkHandler, so processDeepLinkUri is the single place that turns a link path
 * into a screen.
 */
class HomeActivity : AppCompatActivity(), DeepLinkHandler {
    private lateinit var binding: ActivityHomeBinding
    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration

    internal val viewModel: HomeActivityViewModel by viewModels<HomeActivityViewModel>(
        factoryProducer = HomeActivityViewModelClosure2
    )

    /**
     * The theme is set before super.onCreate so that views inflated afterwards use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)

        initNotifications()

        val user = viewModel.currentUser.value
        if (user == null) {
            Log.e("App", "THERE IS NO USER LOGGED IN")
            // A link that arrives while no one is signed in is stored here; after login,
            // handleIntent picks it up again through restoreUriAfterLogin.
            if (DeepLinkHelper.isDeepLinkIntent(this, intent)) {
                DeepLinkHelper.storeUriAfterLogin(this, intent)
            }
            val intent = Intent(this, OnboardingActivity::class.java)
            startActivity(intent)
            finish()
            return
        }

        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(findViewById(R.id.toolbar))

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.home_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        // These five tabs count as top-level destinations, so the toolbar shows no up arrow on
        // them.
        appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.home_nav_chat_list,
                R.id.home_nav_discover,
                R.id.home_nav_publish_fragment,
                R.id.home_nav_notification,
                R.id.home_nav_profil,
            )
        )

        setupActionBarWithNavController(navController, appBarConfiguration)

        // The publish tab never becomes a screen here: it launches the add-offer flow and returns
        // false, so the previously selected tab stays highlighted.
        binding.homeBottomnav.setOnItemSelectedListener {
            Log.e("App", "selected: $it")
            if (it.itemId == R.id.home_nav_publish_fragment) {
                val input = AddOfferActivityResultContract.Input(mode = "new")
                addOfferLauncher.launch(input)
                return@setOnItemSelectedListener false
            }
            NavigationUI.onNavDestinationSelected(it, navController)
            true
        }

        // Keeps the bottom bar in step with navigation that did not come from a tab tap, such as
        // deep links or back presses.
        navController.addOnDestinationChangedListener { controller, destination, args ->
            if (destination is FloatingWindow) {
                return@addOnDestinationChangedListener
            }

            // The destination's hierarchy includes its parent graphs, so a nested screen checks
            // the tab of the graph that holds it; the return stops at the first match.
            binding.homeBottomnav.menu.forEach { item ->
                destination.hierarchy.forEach { navDestination ->
                    if (navDestination.id == item.itemId) {
                        item.isChecked = true
                        return@addOnDestinationChangedListener
                    }
                }
            }
        }

        // Runs only after navController exists, because each route it picks navigates.
        handleIntent(intent)

        viewModel.fetchUserProfileFromRemote()

        lifecycleScope.launch {
            // repeatOnLifecycle starts the given block each time the activity reaches STARTED and
            // cancels it when the activity stops.
            repeatOnLifecycle(Lifecycle.State.STARTED, HomeActivityOnCreateClosure3x1(this@HomeActivity))
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    /**
     * Priority order: a deep link in this intent wins, then a link stored before login, and only
     * then push message extras. Each of the first two returns, so at most one route is taken.
     */
    private fun handleIntent(intent: Intent) {
        // extract deeplink
        if (DeepLinkHelper.isDeepLinkIntent(this, intent)) {
            intent.data?.let { processDeepLinkUri(it) }
            return
        }

        // a link kept while no user was signed in
        DeepLinkHelper.restoreUriAfterLogin(this)?.let {
            processDeepLinkUri(it)
            return
        }

        // extract message data
        intent.extras?.let { extras ->
            handleIntentExtras(extras)
        }
    }

    private fun handleIntentExtras(extras: Bundle) {
        // Extras that hold no remote message, such as a normal launcher start, end here with
        // nothing done.
        val remoteMessage = MessagingService.extractRemoteMessage(extras) ?: return

        Log.e("APP", "remoteMessage")
        // A message whose sender differs from this Firebase project's sender id is ignored; a
        // missing sender id is compared as an empty string.
        if ((FirebaseApp.getInstance().options.gcmSenderId ?: "") != remoteMessage.from) {
            return
        }

        Log.e("App", "remoteMessage: $remoteMessage")
        Log.e("App", "data: ${remoteMessage.data}")

        // Any other action value, or a missing one, falls through with no navigation.
        when (remoteMessage.data["action"]) {
            "chat.show" -> {
                // A chat value that is absent or not an integer, for example "abc", opens nothing.
                remoteMessage.data["chat"]?.toIntOrNull()?.let {
                    navigateToChat(ChatMeta("", chatId = it))
                }
            }

            "offer.show" -> {
                remoteMessage.data["hash"]?.let {
                    val direction = HomeNavigationDirections.actionGlobalOffer(
                        OfferMeta(hash = it)
                    ).apply {
                        // With no section key the offer opens with an empty initial section.
                        this.initialSection = remoteMessage.data["section"] ?: ""
                    }
                    navController.navigate(direction)
                }
            }
        }
    }

    /**
     * The permission outcome is not acted on; the launcher exists only to show the system prompt.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
        }

    /**
     * Registered as a property initializer, so registration happens while the activity is being
     * created, as the Activity Result API requires. Only the result "goto_my_offers" leads
     * anywhere; any other result or a cancel does nothing.
     */
    private val addOfferLauncher = registerForActivityResult(AddOfferActivityResultContract()) {
        when (it) {
            "goto_my_offers" -> {
                // navigate
                navController.navigate(
                    HomeNavigationDirections.actionGlobalMyOffers()
                )
            }
        }
    }

    private fun initNotifications() {
        // The token arrives asynchronously; a failed fetch is dropped with no retry here.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful.not()) return@addOnCompleteListener
            val token = task.result
            updateDevice(token, true)
        }

        askNotificationPermission()
    }

    /**
     * Each call enqueues a fresh registration request with WorkManager, which runs it even if the
     * activity is gone by then.
     */
    private fun updateDevice(pushToken: String, forceRegister: Boolean) {
        WorkManager.getInstance(this)
            .enqueue(ClientRegistrationWorker.updateRequest(pushToken, forceRegister))
    }

    /**
     * Below API 33 notifications need no runtime permission, so nothing is asked there.
     */
    private fun askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    override fun processDeepLinkUri(uri: Uri) {
        // A URI without a path, such as a bare scheme link, is ignored.
        val path = uri.path ?: return
        // Prefixes are tested in order with startsWith, and the first match wins; each German path
        // has an English counterpart under "/en/".
        if (path.startsWith("/einzelansicht/") || path.startsWith("/en/single-view/")) {
            // e.g.: /einzelansicht/XXXXXXXXXXXXXXXXX -> show offer
            val offerHash = path.split("-").last()
            Log.e("App", "GOTO OFFER -> offerHash: $offerHash")
            val direction = HomeNavigationDirections.actionGlobalOffer(
                OfferMeta(hash = offerHash)
            ).apply {
                // The URI fragment picks the offer section; for "...#reviews" it is "reviews", and
                // without a fragment it is empty.
                initialSection = uri.fragment ?: ""
            }
            navController.navigate(direction)
        } else if (path.startsWith("/auftraege-angebote") || path.startsWith("/en/my-tasks")) {
            // e.g.: /auftraege-angebote
            navController.navigate(
                HomeNavigationDirections.actionGlobalMyOffers()
            )
        } else if (path.startsWith("/general/auth/provider") || path.startsWith("/en/general/auth/provider")) {
            // e.g.: /general/auth/provider
            navController.navigate(
                HomeNavigationDirections.actionGlobalProviderVerification()
            )
        } else if (path.startsWith("/konto/profil/verifizierung") || path.startsWith("/en/konto/profile/verifications")) {
            // e.g.: /konto/profil/verifizierung
            navController.navigate(
                HomeNavigationDirections.actionGlobalProviderVerification()
            )
        } else if (path.startsWith("/inserat-inserieren") || path.startsWith("/en/post-a-task")) {
            // e.g.: /inserat-inserieren
            val input = AddOfferActivityResultContract.Input(mode = "new")
            addOfferLauncher.launch(input)
        } else if (path.startsWith("/auftraege-entdecken") || path.startsWith("/en/discover-tasks")) {
            // e.g.: /auftraege-entdecken
            navController.navigate(
                HomeNavigationDirections.actionGlobalDiscoverFragment()
            )
        } else if (path.startsWith("/konto/knows-weiterempfehlen") || path.startsWith("/en/account/recommend-knows")) {
            // e.g.: /konto/knows-weiterempfehlen
            navController.navigate(
                HomeNavigationDirections.actionGlobalRecommend()
            )
        } else if (path.startsWith("/chat") || path.startsWith("/en/chat")) {
            // e.g.: /chat
            // e.g.: /chat?tx_knows_profil%5Bchat%5D=89264
            val chatIdParam = uri.getQueryParameter("tx_knows_profil[chat]")?.toIntOrNull()
            chatIdParam?.let {
                Log.e("DeepLink", "goto chat with id: $chatIdParam")
                val meta = ChatMeta("", chatId = chatIdParam)
                navigateToChat(meta)
                return@processDeepLinkUri
            }

            // Reached only when there is no numeric chat id; the chat is then looked up through
            // the offer instead.
            val offerIdParam = uri.getQueryParameter("tx_knows_profil[offer]")?.toIntOrNull()
            offerIdParam?.let {
                Log.e("DeepLink", "goto chat for offer: $offerIdParam")
                val meta = ChatMeta("", offerId = offerIdParam)
                navigateToChat(meta)
                return@processDeepLinkUri
            }

            // Exception - open chat not possible
            val reason = Exception("processDeepLinkUri -> kann Chat nicht öffnen.")
            FirebaseCrashlytics.getInstance().setCustomKey("webpageURL", uri.toString())
            FirebaseCrashlytics.getInstance().recordException(reason)
        }
    }

    private fun navigateToChat(meta: ChatMeta) {
        Log.e("App", "goto chat...")
        // Setting selectedItemId runs the item-selected listener, which navigates to the chat list
        // first, so the detail screen opens on top of that tab and back returns to the list.
        binding.homeBottomnav.selectedItemId = R.id.home_nav_chat_list
        val direction = HomeNavigationDirections.actionGlobalChatDetail(meta)
        navController.navigate(direction)
    }
}
