/*
 * Exception for HTTP 500 responses, chosen by ResponseHelper from the status code.
 */
package ch.knows.app.data.api

import okhttp3.Response

class InternalServerErrorException(response: Response) : ApiResponseException(response)
