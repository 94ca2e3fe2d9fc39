/*
 * Holds one offer's detail as Gson reads it from JSON, with a @SerializedName on each property
 * whose key differs from its Kotlin name, such as budget_min for budgetMin; nested objects and
 * lists map to the media, booking and ui types.
 */
package ch.knows.app.data.api.offer

import com.google.gson.annotations.SerializedName

/**
 * Properties without an annotation, such as hash or city, take their JSON key from the property
 * name, so renaming one changes what Gson reads. Only date, geoLatitude, geoLongitude and booking
 * are declared nullable. Gson sets fields by reflection, so the non-null types are not checked
 * when a key is absent.
 */
data class DetailOffer(
    @SerializedName("id")
    val identifier: Int,
    val hash: String,
    val title: String,
    val description: String,
    val status: Int,
    @SerializedName("status_label")
    val statusLabel: String,
    @SerializedName("status_text")
    val statusText: String,
    @SerializedName("budget_type")
    val budgetType: Int,
    val budget: Int,
    @SerializedName("budget_min")
    val budgetMin: Int,
    @SerializedName("budget_max")
    val budgetMax: Int,
    @SerializedName("date_type")
    val dateType: Int,
    val date: String?,
    @SerializedName("date_ts")
    val dateTimestamp: Int,
    @SerializedName("dm_day")
    val dmDay: String,
    @SerializedName("dm_day_text")
    val dmDayText: String,
    @SerializedName("dm_time")
    val dmTime: String,
    @SerializedName("dm_time_text")
    val dmTimeText: String,
    val online: Int,
    val location: String,
    @SerializedName("geo_lat")
    val geoLatitude: Double?,
    @SerializedName("geo_lng")
    val geoLongitude: Double?,
    val street: String,
    val city: String,
    val zip: String,
    val category: Int,
    @SerializedName("category_title")
    val categoryTitle: String,
    @SerializedName("customer")
    val customerIdentifier: Int,
    @SerializedName("customer_image")
    val customerImage: String,
    @SerializedName("customer_name")
    val customerName: String,
    @SerializedName("customer_badge")
    val customerBadge: String,
    @SerializedName("customer_badge_url")
    val customerBadgeUrl: String,
    @SerializedName("customer_rating")
    val customerRating: Double,
    val media: List<OfferMedia>,
    val tags: List<String>,
    @SerializedName("info_text")
    val infoText: String,
    val favorite: Int,
    val href: String,
    val booking: ListBooking?,
    val ui: ViewComponents
)
