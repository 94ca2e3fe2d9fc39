/*
 * Loads the topic and category lists from CategoryApi with headers built from stored preferences,
 * and returns both lists together or null. Every failure gives null. A thrown exception is first
 * recorded to Crashlytics, while an unsuccessful or non-200 response returns null without any
 * record.
 */
package ch.knows.app.data.api.category

import android.content.SharedPreferences
import ch.knows.app.data.api.ApiService
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import java.io.IOException
import retrofit2.HttpException

class CategoryRemoteDataSource(
    private val settings: SharedPreferences,
    private val categoryApi: CategoryApi,
) {
    suspend fun fetchAll(): TopicsAndCategories? {
        return try {
            // Missing preferences fall back to empty strings, so the request is still sent.
            val client = settings.getString("ClientIdentifier", "") ?: ""
            val clientSecret = settings.getString("user_accesstoken", "") ?: ""

            val headers = ApiService.defaultHeaders(client, clientSecret)

            val response = categoryApi.list(headers)
            val body = response.body()
            if (response.isSuccessful && body != null) {
                // An HTTP success alone is not enough: the body's own code must also be 200, or
                // the method returns null.
                if (body.code == 200) {
                    return TopicsAndCategories(
                        topics = body.topics,
                        categories = body.categories
                    )
                }
            }

            null
        } catch (e: HttpException) {
            Firebase.crashlytics.recordException(e)
            null
        } catch (e: IOException) {
            Firebase.crashlytics.recordException(e)
            null
        } catch (e: java.lang.Exception) {
            Firebase.crashlytics.recordException(e)
            null
        }
    }
}
