package ch.knows.app.content.home

import android.content.Intent
import android.util.Log
import ch.knows.app.content.onboarding.OnboardingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class HomeActivityOnCreateClosure3x1(private val activity: HomeActivity) :
    suspend (CoroutineScope) -> Unit {

    // Sends the user back to onboarding as soon as no user is signed in any more
    override suspend fun invoke(scope: CoroutineScope) {
        // Each new emission cancels the previous block; a non-null user does nothing, and
        // collection runs until the scope is cancelled.
        activity.viewModel.currentUser.collectLatest { user ->
            if (user == null) {
                Log.e("App", "GOODBYE")
                val intent = Intent(activity, OnboardingActivity::class.java)
                activity.startActivity(intent)
                // Finishing home keeps Back from returning to a screen that has no signed-in user.
                activity.finish()
            }
        }
    }
}
