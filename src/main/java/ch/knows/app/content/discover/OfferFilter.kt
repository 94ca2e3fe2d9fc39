/*
 * Groups the offer search criteria; by default no categories, no location, price or date bounds, a
 * radius of 5, and ascending order off.
 */
package ch.knows.app.content.discover

import ch.knows.app.data.api.category.ListCategory
import ch.knows.app.data.model.Location

/**
 * The fields are var, so a filter already handed to FilterViewModel can still be changed in place
 * by anyone holding it.
 */
data class OfferFilter(
        var categories: List<ListCategory> = ArrayList(),
        var locationIsOnline: Boolean = false,
        var location: Location? = null,
        var locationRadius: Int = 5,
        var minPrice: Int? = null,
        var maxPrice: Int? = null,
        var fromDate: String? = null,
        var toDate: String? = null,
        var orderAscending: Boolean = false
)
