/*
 * Status choices for narrowing the offer list; ALL turns filtering off.
 */
package ch.knows.app.content.profil.offer

enum class OfferStatusFilter {
    ALL,
    DRAFTS,
    PUBLISHED,
    BOOKED,
    CLOSED,
    ARCHIVED,
}
