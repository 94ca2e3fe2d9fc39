/*
 * Body of BellApi.resetBadge, carrying only the returned result code.
 */
package ch.knows.app.data.api.bell

data class ResetBadgeResponse(
    val code: Int,
)
