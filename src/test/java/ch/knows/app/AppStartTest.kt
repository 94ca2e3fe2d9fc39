/*
 * Robolectric tests of the app's start. A guest opening HomeActivity is sent on to onboarding.
 * Application start stores an installation ID and sets the user agent. A signed-in user lands on
 * the discover tab. The second test also shows that a login lives in the shared preferences: a
 * newly built UserRepository reads the user back, and after logout reads no user.
 */
package ch.knows.app

import ch.knows.app.KnowsTestSupport.app
import ch.knows.app.content.KnowsApplication
import ch.knows.app.content.home.HomeActivity
import ch.knows.app.content.onboarding.OnboardingActivity
import ch.knows.app.data.UserRepository
import ch.knows.app.data.api.ApiService
import ch.knows.app.data.api.user.UserApi
import ch.knows.app.data.api.user.UserRemoteDataSource
import ch.knows.app.helper.Environment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun guestIsSentFromHomeToOnboarding() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // nextStartedActivity takes the next intent Robolectric recorded. During setup,
        // HomeActivity must have started onboarding and finished itself.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, next.component?.className)
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun applicationRegistersTheInstallationAndItsRepositoriesTalkToTheApiSetting() {
        // Read with no sign-in before it, so the value has to be written when the application
        // starts.
        assertTrue(Environment.getSharedPreferences(app).getString("InstanceId", "")!!.isNotEmpty())
        assertTrue(KnowsApplication.USER_AGENT_STRING.startsWith("knows-android/1.0"))

        val user = KnowsTestSupport.signIn()
        val profile = runBlocking { app.userRepository.fetchCurrentProfile() }
        assertEquals(user.identifier, profile!!.identifier)

        // the login is kept in the preferences: a repository made anew knows the user, until logout
        val settings = Environment.getSharedPreferences(app)
        val api = ApiService.getServiceClient(UserApi::class.java, app.getString(R.string.env_API_URL))
        // A repository built anew on the same preferences plays the part of a restarted app.
        assertEquals(user.identifier, UserRepository(settings, UserRemoteDataSource(api, settings)).currentUser.value?.identifier)
        app.userRepository.logoutUser()
        // After logoutUser the same kind of fresh repository finds no user, so logout clears what
        // was kept.
        assertNull(UserRepository(settings, UserRemoteDataSource(api, settings)).currentUser.value)
    }

    @Test
    fun signedInUserLandsOnTheDiscoverTab() {
        KnowsTestSupport.signIn()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Runs the work posted to the main looper, so navigation has settled before the
        // destination is checked.
        KnowsTestSupport.idle()
        assertNotNull(activity.findViewById(R.id.home_bottomnav))
        assertEquals(R.id.home_nav_discover, (activity.supportFragmentManager.findFragmentById(R.id.home_host_fragment) as androidx.navigation.fragment.NavHostFragment).navController.currentDestination?.id)
    }
}
