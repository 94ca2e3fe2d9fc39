/*
 * Builds Retrofit clients for the app's APIs, and the headers their calls use. getServiceClient
 * pairs a Gson converter, which writes nulls and decodes ViewComponents through its own
 * deserializer, with an OkHttp client from createHttpClient that has the language interceptor.
 */
package ch.knows.app.data.api

import ch.knows.app.content.KnowsApplication
import ch.knows.app.data.api.offer.ViewComponents
import ch.knows.app.data.api.offer.ViewComponentsDeserializer

import com.google.gson.GsonBuilder

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiService {

    /**
     * Initialize retrofit proxy client for given service class.
     *
     * @return Api-Instance
     */
    fun <Api> getServiceClient(service: Class<Api>, baseUrl: String): Api {

        val builder: Retrofit.Builder = Retrofit.Builder()

        // Retrofit's baseUrl throws if the URL path does not end in "/".
        builder.baseUrl(baseUrl)

        val gsonBuilder = GsonBuilder()
            .serializeNulls()
            .registerTypeAdapter(ViewComponents::class.java, ViewComponentsDeserializer())

        builder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))

        // Passing true means every service client rewrites paths by device language.
        builder.client(createHttpClient(true))

        return builder.build().create(service)
    }

    /**
     * By default no interceptor is added, so direct callers get a plain client.
     */
    fun createHttpClient(addApiLanguageInterceptor: Boolean = false): OkHttpClient {
        val builder = OkHttpClient.Builder()

        if (addApiLanguageInterceptor) {
            builder.addInterceptor(ApiLanguageInterceptor())
        }

        return builder.build()
    }

    /**
     * X-App-Token and Authorization are added only for non-empty arguments; a token abc gives
     * "Bearer abc".
     */
    fun defaultHeaders(clientId: String = "", bearerToken: String = ""): Map<String, String> {
        val headers: MutableMap<String, String> = HashMap<String, String>()

        headers["User-Agent"] = KnowsApplication.USER_AGENT_STRING
        headers["X-App-Version"] = KnowsApplication.APP_VERSION_STRING

        if (clientId.isNotEmpty()) {
            headers["X-App-Token"] = clientId
        }

        if (bearerToken.isNotEmpty()) {
            headers["Authorization"] = "Bearer $bearerToken"
        }

        return headers
    }
}
