/*
 * Runs in the background through WorkManager to register this app install with the backend as a
 * client, or to update its push token. The input Data carries an action string and a token, and
 * doWork picks create or update from the action. If no client identifier is stored yet, update
 * falls back to create. Both paths share the "ClientIdentifier" and "InstanceId" entries in shared
 * preferences: create needs InstanceId, stores ClientIdentifier on a 201 reply, and update later
 * sends that identifier in its headers. Exceptions and unexpected replies end in Result.failure,
 * so WorkManager does not retry them.
 */
package ch.knows.app.data

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import ch.knows.app.R
import ch.knows.app.data.api.ApiService
import ch.knows.app.data.api.client.ClientApi
import ch.knows.app.data.api.client.ClientCreatePayload
import ch.knows.app.data.api.client.ClientInfo
import ch.knows.app.data.api.client.ClientUpdatePayload
import ch.knows.app.helper.Environment
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import java.util.concurrent.TimeUnit

class ClientRegistrationWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    companion object {
        const val ACTION_REGISTER =
            "DeviceRegistrationWorker.ACTION_REGISTER"
        const val ACTION_UPDATE =
            "DeviceRegistrationWorker.ACTION_UPDATE"
        const val KEY_ACTION_ARG = "ACTION"
        const val KEY_TOKEN_ARG = "TOKEN"

        /**
         * Builds a one-time request carrying ACTION_UPDATE and the token, which the caller still
         * has to enqueue; when delayed is true the work starts no earlier than 5 seconds after
         * enqueueing.
         */
        fun updateRequest(token: String, delayed: Boolean) : WorkRequest {
            val builder = OneTimeWorkRequest.Builder(ClientRegistrationWorker::class.java)
            val data =
                Data.Builder().putString(
                    KEY_ACTION_ARG,
                    ACTION_UPDATE
                )
                    .putString(KEY_TOKEN_ARG, token)
                    .build()
            builder.setInputData(data)
            if (delayed) {
                builder.setInitialDelay(5L, TimeUnit.SECONDS)
            }
            return builder.build()
        }
    }

    override suspend fun doWork(): Result {
        if (ACTION_REGISTER == inputData.getString(KEY_ACTION_ARG)) {
            return create()
        } else if (ACTION_UPDATE == inputData.getString(KEY_ACTION_ARG)) {
            return update()
        }

        // A missing or unknown action does nothing and still succeeds, so the request is not
        // retried.
        return Result.success()
    }

    private suspend fun create() : Result {
        val sharedPreferences = Environment.getSharedPreferences(applicationContext)
        val clientIdentifier = sharedPreferences.getString("ClientIdentifier", "") ?: ""
        // A stored identifier means this install is already registered, so repeated create runs
        // return without calling the server.
        if (clientIdentifier.isNotEmpty()) {
            return Result.success()
        }

        val instanceId = sharedPreferences.getString("InstanceId", "") ?: ""
        // Without an instance id there is nothing to register; failure ends the work for good
        // instead of retrying.
        if (instanceId.isEmpty()) {
            Log.e("App", "PREF_INSTANCE_ID isEmpty")
            return Result.failure()
        }
        val request = ApiService.defaultHeaders()

        // A missing token is sent as an empty string rather than aborting the registration.
        val token = inputData.getString(KEY_TOKEN_ARG) ?: ""
        val postBody = ClientCreatePayload(
            instanceId,
            "android",
            ClientInfo("ch.knows.app"),
            token,
            0L
        )

        try {
            val service =
                ApiService.getServiceClient(
                    ClientApi::class.java,
                    applicationContext.getString(R.string.env_API_URL)
                )

            val result = service.createClient(request, postBody)
            // Only a non-null body whose code field is 201 counts as registered; any other reply
            // falls through to the failure below.
            if (result.body() != null) {
                val response = result.body()!!
                if (response.code == 201) {
                    val preferences = Environment.getSharedPreferences(applicationContext)
                    // commit writes synchronously, so the identifier is on disk before success is
                    // reported and later update runs can read it.
                    preferences.edit().putString("ClientIdentifier", response.identifier).commit()
                    Firebase.crashlytics.setUserId(response.identifier)
                    return Result.success()
                }
            }
        } catch (e: Exception) {
            Log.e("App", e.stackTraceToString())
            Firebase.crashlytics.recordException(e)
        }
        Log.e("App", "request failed")
        return Result.failure()
    }

    private suspend fun update() : Result {
        val sharedPreferences = Environment.getSharedPreferences(applicationContext)
        val clientIdentifier = sharedPreferences.getString("ClientIdentifier", "") ?: ""
        // Without an identifier the full registration runs instead, and the token still reaches
        // the server in the create payload.
        if (clientIdentifier.isEmpty()) {
            return create()
        }

        val service =
            ApiService.getServiceClient(
                ClientApi::class.java,
                applicationContext.getString(R.string.env_API_URL)
            )
        Firebase.crashlytics.setUserId(clientIdentifier)
        // Unlike create, the headers here are built with the stored identifier.
        val request = ApiService.defaultHeaders(clientIdentifier)
        val token = inputData.getString(KEY_TOKEN_ARG) ?: ""
        val postBody = ClientUpdatePayload(
            ClientInfo("ch.knows.app"),
            token,
            0L
        )

        try {
            val result = service.updateClient(request, postBody)
            if (result.body() != null) {
                val response = result.body()!!
                // Update expects code 200 in the body, not the 201 that create expects.
                if (response.code == 200) {
                    return Result.success()
                }
            }
        } catch (e: Exception) {
            // The exception is only reported to Crashlytics; the work then ends in failure below.
            Firebase.crashlytics.recordException(e)
        }

        return Result.failure()
    }
}
