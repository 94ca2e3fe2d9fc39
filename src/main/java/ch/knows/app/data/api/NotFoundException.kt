/*
 * Exception for HTTP 404 responses, chosen by ResponseHelper from the status code.
 */
package ch.knows.app.data.api

import okhttp3.Response

class NotFoundException(response: Response) : ApiResponseException(response)
