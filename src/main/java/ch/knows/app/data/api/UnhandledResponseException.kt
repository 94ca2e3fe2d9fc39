/*
 * Exception for any status code that ResponseHelper does not map to its own type.
 */
package ch.knows.app.data.api

import okhttp3.Response

class UnhandledResponseException(response: Response) : ApiResponseException(response)
