/*
 * Keeps the signed-in user and their fetched profile as observable state flows, and saves the user
 * as JSON in SharedPreferences so a session survives restarts. Both public loginUser overloads map
 * an API user shape into AppUser and go through the private loginUser, which saves before
 * publishing. fetchCurrentProfile uses the stored bearer token to load the profile, publishes it,
 * and merges its name and image fields back into the saved user through updateUser. deleteAccount
 * also depends on a current user, and logoutUser clears both the flow and the saved keys.
 */
package ch.knows.app.data

import android.content.SharedPreferences
import android.util.Log

import ch.knows.app.data.api.UnauthorizedException
import ch.knows.app.data.api.user.MediumUser
import ch.knows.app.data.api.user.MediumUserAuth
import ch.knows.app.data.api.user.Profile
import ch.knows.app.data.api.user.UserRemoteDataSource
import ch.knows.app.data.model.AppUser

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class UserRepository(
    private val settings: SharedPreferences,
    private val userRemoteDataSource: UserRemoteDataSource
) {
    /**
     * Seeded from the JSON that loginUser or updateUser wrote under "currentuser", so a previous
     * session is restored when the repository is built.
     */
    private val _currentUser: MutableStateFlow<AppUser?> =
        MutableStateFlow(
            Gson().fromJson(
                settings.getString("currentuser", ""),
                AppUser::class.java
            )
        )
    val currentUser: StateFlow<AppUser?>
        get() = _currentUser


    /**
     * Held only in memory; it starts null on each construction until fetchCurrentProfile succeeds.
     */
    private val _currentProfile: MutableStateFlow<Profile?> = MutableStateFlow(null)
    val currentProfile: StateFlow<Profile?>
        get() = _currentProfile


    suspend fun fetchCurrentProfile(): Profile? {
        // Without a user there is no bearer token, so no request is made.
        val user = currentUser.value ?: return null

        return try {
            userRemoteDataSource.fetchProfile(user.bearerToken).also { profile ->
                _currentProfile.value = profile
                // Copies the profile's names and image URL into the current user so the two flows
                // agree.
                updateUser(profile)
            }
        } catch (e: Exception) {
            if (e is UnauthorizedException) {
                // unauthorized errors are not handled separately
            }
            e.printStackTrace()
            // Any failure is recorded and turned into a null result, and currentProfile keeps its
            // previous value.
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }

    suspend fun deleteAccount(): String {
        // Unlike fetchCurrentProfile, a missing user here is thrown to the caller.
        val user = currentUser.value ?: throw Exception("invalid user state")

        return userRemoteDataSource.delete(user.bearerToken)
    }


    fun loginUser(bearerToken: String, user: MediumUserAuth) {
        Log.e("App", "loginUser: $user")

        loginUser(
            AppUser(
                bearerToken = bearerToken,
                identifier = user.identifier,
                firstName = user.firstName,
                lastName = user.lastName,
                displayName = user.displayName,
                imageUrl = user.imageUrl
            )
        )
    }

    fun loginUser(bearerToken: String, user: MediumUser) {
        Log.e("App", "loginUser: $user")
        loginUser(
            AppUser(
                bearerToken = bearerToken,
                identifier = user.identifier,
                firstName = user.firstName,
                lastName = user.lastName,
                displayName = user.displayName,
                imageUrl = user.imageUrl
            )
        )
    }

    private fun loginUser(user: AppUser) {
        // The token is stored under its own key as well as inside the user JSON; apply() saves
        // asynchronously, while the flow changes at once.
        settings.edit()
            .putString("user_accesstoken", user.bearerToken)
            .putString("currentuser", Gson().toJson(user))
            .apply()


        _currentUser.value = user
    }

    fun logoutUser() {
        _currentUser.update { null }

        // commit() writes synchronously, unlike the apply() calls used when saving.
        settings.edit()
            .remove("user_accesstoken")
            .remove("currentuser")
            .commit()
    }

    private fun updateUser(profile: Profile) {

        // Does nothing once logged out; only "currentuser" is rewritten, and the separate token
        // key stays as it was.
        _currentUser.value?.let { user ->
            user.copy(
                firstName = profile.firstName,
                lastName = profile.lastName,
                imageUrl = profile.imageUrl
            ).also { newUser ->
                settings.edit()
                    .putString("currentuser", Gson().toJson(newUser))
                    .apply()

                _currentUser.value = newUser
            }
        }

    }
}
