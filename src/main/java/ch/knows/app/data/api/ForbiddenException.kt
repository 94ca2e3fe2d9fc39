/*
 * Exception for HTTP 403 responses, chosen by ResponseHelper from the status code.
 */
package ch.knows.app.data.api

import okhttp3.Response

class ForbiddenException(response: Response) : ApiResponseException(response)
