/*
 * Exception for HTTP 401 responses, chosen by ResponseHelper from the status code.
 */
package ch.knows.app.data.api

import okhttp3.Response

class UnauthorizedException(response: Response) : ApiResponseException(response)
