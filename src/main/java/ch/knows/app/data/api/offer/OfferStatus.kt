package ch.knows.app.data.api.offer

/**
 * an offer status represents the marketplace status
 *  of an offer e.g. draft, published, booked, ...
 */
enum class OfferStatus(
        val value: Int
) {
    DRAFT(1),
    PUBLISHED(2),
    BOOKED(3),
    CLOSED(4),
    ARCHIVED(5);

    companion object {
        /**
         * Returns null for any code that matches no status.
         */
        fun withStatus(status: Int): OfferStatus? = values().firstOrNull { it.value == status }
    }
}
