package ch.knows.app.data.api.offer

/**
 * paging information of a list
 */
data class PagingInfo(
        val items : Int,
        val current : Int,
        val last : Int,
        val next : Int,
        val prev : Int)
