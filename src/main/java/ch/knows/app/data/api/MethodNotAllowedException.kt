/*
 * Exception for HTTP 405 responses, chosen by ResponseHelper from the status code.
 */
package ch.knows.app.data.api

import okhttp3.Response

class MethodNotAllowedException(response: Response) : ApiResponseException(response)
