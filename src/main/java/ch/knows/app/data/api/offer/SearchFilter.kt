/*
 * Turns optional search criteria into a map of query parameters with filter[...] keys and string
 * values. The nested Builder stores each criterion through a chained setter and returns itself, so
 * setters can be called in any order. Only build() reads that state and produces the map. Values
 * that are unset, null or empty produce no entry, so the map holds only the filters that are
 * active.
 */
package ch.knows.app.data.api.offer

import ch.knows.app.data.api.category.ListCategory

/**
 * The private constructor means SearchFilter cannot be instantiated from outside; callers work
 * only through Builder.
 */
class SearchFilter private constructor() {
    class Builder {
        private var keyword: String? = null
        private var categoryIdentifiers: String? = null
        private var minPrice: Int? = null
        private var maxPrice: Int? = null
        private var fromDate: String? = null
        private var toDate: String? = null
        private var online: Boolean? = null
        private var latitude: Double? = null
        private var longitude: Double? = null
        private var distance: Int? = null

        fun keyword(kwd: String?): Builder {
            keyword = kwd
            return this
        }

        /**
         * Identifiers are joined with commas, so ids 3 and 7 give "3,7". An empty list leaves any
         * earlier selection unchanged instead of clearing it.
         */
        fun categories(list: List<ListCategory>): Builder {
            if (list.isNotEmpty()) {
                categoryIdentifiers = list.joinToString(",") { it.identifier.toString() }
            }

            return this
        }

        fun minPrice(price: Int?): Builder {
            minPrice = price
            return this
        }

        fun maxPrice(price: Int?): Builder {
            maxPrice = price
            return this
        }

        fun fromDate(date: String?): Builder {
            fromDate = date
            return this
        }

        fun toDate(date: String?): Builder {
            toDate = date
            return this
        }

        fun online(online: Boolean?): Builder {
            this.online = online
            return this
        }

        fun latitude(latitude: Double?): Builder {
            this.latitude = latitude
            return this
        }

        fun longitude(longitude: Double?): Builder {
            this.longitude = longitude
            return this
        }

        fun distance(distance: Int?): Builder {
            this.distance = distance
            return this
        }

        fun build(): Map<String, String> {
            val map: MutableMap<String, String> = HashMap()
            // Empty keyword and date strings are skipped just like nulls.
            if (keyword != null && keyword!!.isNotEmpty()) {
                map["filter[kwd]"] = keyword!!
            }
            if (categoryIdentifiers != null) {
                map["filter[cat]"] = categoryIdentifiers!!
            }
            if (minPrice != null) {
                map["filter[min-price]"] = minPrice.toString()
            }
            if (maxPrice != null) {
                map["filter[max-price]"] = maxPrice.toString()
            }
            if (fromDate != null && fromDate!!.isNotEmpty()) {
                map["filter[min-date]"] = fromDate!!
            }
            if (toDate != null && toDate!!.isNotEmpty()) {
                map["filter[max-date]"] = toDate!!
            }
            // The location keys are sent only when online is explicitly false and latitude,
            // longitude and distance are all set. If online is null, or online is false with
            // distance null, neither filter[online] nor any location key is added.
            if (online == true) {
                map["filter[online]"] = "1"
            } else if (online == false && latitude != null && longitude != null && distance != null) {
                map["filter[lat]"] = latitude.toString()
                map["filter[lng]"] = longitude.toString()
                map["filter[dst]"] = distance.toString()
                map["filter[online]"] = "0"
            }
            return map
        }
    }
}
