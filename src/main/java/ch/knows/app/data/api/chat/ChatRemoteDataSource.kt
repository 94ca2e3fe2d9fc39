/*
 * Loads the chat list from the chat API, with request headers built from the client identifier and
 * access token kept in SharedPreferences; every failure becomes a null result instead of an
 * exception.
 */
package ch.knows.app.data.api.chat

import android.content.SharedPreferences

import ch.knows.app.data.api.ApiService

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import java.io.IOException

import retrofit2.HttpException

class ChatRemoteDataSource (
    private val chatApi: ChatApi,
    private val settings: SharedPreferences) {

    suspend fun fetchAll(): List<ListChat>? {
        // A missing key yields an empty string, never null.
        val clientIdentifier= settings.getString(
            "ClientIdentifier", "" ) ?: ""
        val accessToken = settings.getString(
            "user_accesstoken", "" ) ?: ""
        val headers = ApiService.defaultHeaders(clientIdentifier, accessToken)

        try {

            val response = chatApi.list( headers )
            val body = response.body()

            // Both a 2xx HTTP status and a body whose own code is 200 are required; anything else
            // falls through to null.
            if (response.isSuccessful

                && body != null && body.code == 200) {

                return body.chats
            }
        } catch (ex: HttpException) {
            Firebase.crashlytics.recordException( ex )

        } catch (ex: IOException) {
            Firebase.crashlytics.recordException( ex )
        } catch (ex: Exception ) {
            Firebase.crashlytics.recordException( ex )
        }

        return null
    }
}
