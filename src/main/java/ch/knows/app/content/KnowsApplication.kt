/*
 * Process-wide application object that owns the app's repositories and starts the outside SDKs.
 * Each repository is created lazily on first access. They all share one preferences object, and
 * each gets a remote data source whose client is built from the API URL resource. onCreate fills
 * the static version and user-agent strings, makes sure an installation id exists, then starts
 * Firebase, the Facebook SDK, MediaManager and Places in that order. The class also supplies a
 * default WorkManager configuration.
 */
package ch.knows.app.content

import android.app.Application
import android.os.Build

import ch.knows.app.R
import ch.knows.app.data.BankAccountRepository
import ch.knows.app.data.BidRepository
import ch.knows.app.data.BookingRepository
import ch.knows.app.data.CategoryRepository
import ch.knows.app.data.ChatRepository
import ch.knows.app.data.DiscussionRepository
import ch.knows.app.data.OfferRepository
import ch.knows.app.data.PaymentMethodRepository
import ch.knows.app.data.UserRepository
import ch.knows.app.data.api.ApiService
import ch.knows.app.data.api.bankaccount.BankAccountApi
import ch.knows.app.data.api.bankaccount.BankAccountRemoteDataSource
import ch.knows.app.data.api.bid.BidApi
import ch.knows.app.data.api.bid.BidRemoteDataSource
import ch.knows.app.data.api.booking.BookingApi
import ch.knows.app.data.api.booking.BookingRemoteDataSource
import ch.knows.app.data.api.category.CategoryApi
import ch.knows.app.data.api.category.CategoryRemoteDataSource
import ch.knows.app.data.api.chat.ChatApi
import ch.knows.app.data.api.chat.ChatMessageRemoteDataSource
import ch.knows.app.data.api.chat.ChatRemoteDataSource
import ch.knows.app.data.api.discussion.DiscussionApi
import ch.knows.app.data.api.discussion.DiscussionRemoteDataSource
import ch.knows.app.data.api.offer.OfferApi
import ch.knows.app.data.api.offer.OfferRemoteDataSource
import ch.knows.app.data.api.paymentmethod.PaymentMethodApi
import ch.knows.app.data.api.paymentmethod.PaymentMethodRemoteDataSource
import ch.knows.app.data.api.user.UserApi
import ch.knows.app.data.api.user.UserRemoteDataSource
import ch.knows.app.helper.Environment

import androidx.work.Configuration
import com.cloudinary.android.MediaManager
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.google.android.libraries.places.api.Places

import java.util.UUID

class KnowsApplication : Application(), Configuration.Provider {

    /**
     * Lazy, so repositories and onCreate all read the one preferences instance created on first
     * use.
     */
    private val settings by lazy { Environment.getSharedPreferences(this) }

    /**
     * Each call asks ApiService for a client of the given interface, bound to the env_API_URL
     * string resource.
     */
    private fun <Api> api(service: Class<Api>): Api =
        ApiService.getServiceClient(service, getString(R.string.env_API_URL))

    /**
     * by lazy delays construction until a caller first reads the property. Kotlin's default lazy
     * is synchronized, so reads from several threads at once still create one repository.
     */
    val userRepository by lazy { UserRepository(settings, UserRemoteDataSource(api(UserApi::class.java), settings)) }
    val offerRepository by lazy { OfferRepository(settings, OfferRemoteDataSource(api(OfferApi::class.java), settings)) }
    val bidRepository by lazy { BidRepository(BidRemoteDataSource(api(BidApi::class.java), settings)) }
    val bookingRepository by lazy { BookingRepository(BookingRemoteDataSource(api(BookingApi::class.java), settings)) }
    val categoryRepository by lazy { CategoryRepository(settings, CategoryRemoteDataSource(settings, api(CategoryApi::class.java))) }
    /**
     * Chats and chat messages use separate data sources, and each makes its own api call for
     * ChatApi.
     */
    val chatRepository by lazy {
        ChatRepository(
            settings,
            ChatRemoteDataSource(api(ChatApi::class.java), settings),
            ChatMessageRemoteDataSource(api(ChatApi::class.java), settings)
        )
    }
    val discussionRepository by lazy { DiscussionRepository(DiscussionRemoteDataSource(api(DiscussionApi::class.java), settings)) }
    val bankAccountRepository by lazy { BankAccountRepository(BankAccountRemoteDataSource(api(BankAccountApi::class.java), settings)) }
    val paymentMethodRepository by lazy {
        PaymentMethodRepository(PaymentMethodRemoteDataSource(api(PaymentMethodApi::class.java), settings))
    }

    override fun onCreate() {
        super.onCreate()

        // versionName may be null, in which case the version string stays empty.
        APP_VERSION_STRING = packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()
        // For example, versionName 2.1 on an Android 14 device gives the fixed prefix followed by
        // /2.1 (Android 14; <model>).
        USER_AGENT_STRING = "knows-android/$APP_VERSION_STRING (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"

        // read by ClientRegistrationWorker to register this installation
        if (settings.getString("InstanceId", "").isNullOrEmpty()) {
            // A new random UUID is written only when the key is missing or empty, so the id stays
            // the same across restarts of the same installation.
            settings.edit().putString("InstanceId", UUID.randomUUID().toString()).apply()
        }

        FirebaseApp.initializeApp(this)
        // sdkInitialize is deprecated; the warning is suppressed for this one call only.
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(this)
        try {
            MediaManager.init(
                this, mapOf(
                    "cloud_name" to getString(R.string.cloudinary_cloud_name),
                    "upload_prefix" to getString(R.string.env_CLOUDINARY_UPLOAD_PREFIX)
                )
            )
        } catch (e: IllegalStateException) {
            // MediaManager lives once per process; a host that creates the application again (tests) keeps it
        }
        // Places is set up with the new Places API enabled and the key from string resources.
        Places.initializeWithNewPlacesApiEnabled(this, getString(R.string.places_api_key))
    }

    // WorkManager starts on demand with this configuration (ClientRegistrationWorker)
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    /**
     * Static strings read from other classes; they stay empty until onCreate has run.
     */
    companion object {
        var USER_AGENT_STRING: String = ""
        var APP_VERSION_STRING: String = ""
    }
}
