/*
 * Wraps an OkHttp response; getHttpStatusCode returns its status code.
 */
package ch.knows.app.data.api

import okhttp3.Response

open class ApiResponseException(
    val response: Response
) : Exception() {

    fun getHttpStatusCode(): Int {
        return response.code
    }
}
