/*
 * Turns an OkHttp response into the ApiResponseException subclass that matches its status code, so
 * callers can catch specific failures.
 */
package ch.knows.app.data.api

import okhttp3.Response

object ResponseHelper {
    /**
     * Only the listed codes get their own type. For example, 400 or 502 yields
     * UnhandledResponseException.
     */
    fun apiResponseException(response: Response): ApiResponseException =
        when (response.code) {
            401 -> UnauthorizedException(response)
            403 -> ForbiddenException(response)
            404 -> NotFoundException(response)
            405 -> MethodNotAllowedException(response)
            500 -> InternalServerErrorException(response)
            else -> UnhandledResponseException(response)
        }
}
