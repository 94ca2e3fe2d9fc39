/*
 * Gson-mapped body of the bell list endpoint: one page of notifications plus paging fields.
 */
package ch.knows.app.data.api.bell

import com.google.gson.annotations.SerializedName

data class ListResponse(
    val code: Int,
    val page: Int,
    val notification: List<ListBell>,
    val unread: String,
    @SerializedName("total_records") val totalRecords: Int,
    val self: Int,
    val next: Int
)
