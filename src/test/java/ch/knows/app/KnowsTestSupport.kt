package ch.knows.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import ch.knows.app.content.KnowsApplication
import ch.knows.app.data.LocalFileProvider
import ch.knows.app.data.api.ApiService
import ch.knows.app.data.api.user.ConfirmPayload
import ch.knows.app.data.api.user.LoginProvider
import ch.knows.app.data.api.user.RegisterPayload
import ch.knows.app.data.api.user.UserApi
import ch.knows.app.data.model.AppUser
import ch.knows.stub.KnowsApiStub
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

/** What the app's tests share: the stand-in API, a signed-in user, and waiting for the app's background work. */
object KnowsTestSupport {
    /**
     * The counter keeps addresses apart within a run, nanoTime between runs.
     */
    private val counter = AtomicInteger()

    val app: KnowsApplication get() = ApplicationProvider.getApplicationContext()

    /** The stand-in knows API, started on the port that the setting env_API_URL names. */
    val server: KnowsApiStub
        get() = KnowsApiStub.start(Uri.parse(app.getString(R.string.env_API_URL)).port)

    /** An e-mail address no other test has used. */
    fun newEmail(name: String = "user"): String = "$name${counter.incrementAndGet()}.${System.nanoTime()}@example.ch"

    /** Registers and confirms an account through the stand-in API; returns its e-mail address. */
    fun registerConfirmed(email: String = newEmail(), password: String = "geheim123", firstName: String = "Anna", lastName: String = "Muster"): String {
        // A client of its own at the server's base url, so the account exists before the app takes
        // part.
        val api = ApiService.getServiceClient(UserApi::class.java, server.baseUrl() + "/")
        runBlocking {
            api.register(ApiService.defaultHeaders(), RegisterPayload(firstName, lastName, "customer", email, LoginProvider.LEGACY.value, email, password, "", ""))
            // The confirmation mail carries user, hash and an optional story; a missing story is
            // sent as an empty string.
            val mail = server.lastMail(email)
            api.confirm(ApiService.defaultHeaders(), ConfirmPayload(mail.param("user").toInt(), mail.param("hash"), mail.param("story") ?: ""))
        }
        return email
    }

    /** A confirmed account, signed in as the app keeps a login (UserRepository.loginUser). */
    fun signIn(email: String = newEmail(), password: String = "geheim123"): AppUser {
        registerConfirmed(email, password)
        val api = ApiService.getServiceClient(UserApi::class.java, server.baseUrl() + "/")
        val body = runBlocking {
            api.login(ApiService.defaultHeaders(), ch.knows.app.data.api.user.LoginPayload(LoginProvider.LEGACY.value, email, password, "")).body()!!
        }
        // Stored the way the app keeps a login, so screens started afterwards open signed in.
        app.userRepository.loginUser(body.token!!, body.user!!)
        return app.userRepository.currentUser.value!!
    }

    /** A call to the stand-in API as another app would make it; [api] "/en/api/" asks for English answers. */
    fun call(token: String, path: String, json: String? = null, method: String = "POST", api: String = "/api/"): JsonObject {
        // Request.Builder defaults to GET, so without json the method argument has no effect.
        val request = Request.Builder().url(server.baseUrl() + api + path + "?type=326570").header("Authorization", "Bearer $token")
        if (json != null) request.method(method, json.toRequestBody("application/json".toMediaType()))
        // use closes the response; a body that is not a JSON object throws.
        return OkHttpClient().newCall(request.build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the main looper run for a while (animations, debounces). */
    fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the main looper until [condition] holds: the app's network calls run on background threads. */
    fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            // Idle before testing, so results already posted to the main thread are applied.
            idle()
            if (condition()) return
            // Throws IllegalStateException once the timeout passes; the sleep gives background
            // threads time.
            check(System.currentTimeMillis() < end) { "condition not met within $timeoutMillis ms" }
            Thread.sleep(20)
        }
    }

    /** The visible texts below [root], in layout order (what a person sees on the screen). */
    fun visibleTexts(root: View): List<String> {
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            // A hidden group drops its whole subtree, as on screen.
            if (v.visibility != View.VISIBLE) return
            // Buttons are TextViews, so their labels count too; blank texts are left out.
            if (v is android.widget.TextView && v.text.isNotBlank()) texts += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return texts
    }

    /**
     * AttachmentSelector's dialog is open: chooses its [item], and the picker that it starts answers with a
     * picture holding [bytes].
     */
    fun pickPicture(activity: Activity, item: Int, bytes: ByteArray) {
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, item, item.toLong())
        idle()
        Robolectric.buildContentProvider(LocalFileProvider::class.java).create() // as the system does at the app's start, from the manifest
        val picture = LocalFileProvider.getImageUri(app)
        // Written before the result goes back, so the app finds the bytes when it reads the Uri.
        app.contentResolver.openOutputStream(picture)!!.use { it.write(bytes) }
        val request = shadowOf(activity).nextStartedActivityForResult
        // Answers the picker's request as the system would, with the picture's Uri as data.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picture))
        idle()
    }
}

/** Types [text] into the field and lets the app's text watchers run. */
fun TextInputLayout.type(text: String) {
    editText!!.setText(text)
    KnowsTestSupport.idle()
}
