/*
 * Carries an offer's display fields as a flat, Serializable value, built from a ListOffer by a
 * field-by-field copy in the companion factory.
 */
package ch.knows.app.content.offer

import ch.knows.app.data.api.offer.ListOffer
import java.io.Serializable

/**
 * Only hash lacks a default, so direct construction must supply it; every property is an Int or a
 * String, so Java serialization covers each field.
 */
data class OfferMeta(
    val identifier: Int = -1,
    val hash: String,
    val title: String = "",
    val description: String = "",
    val categoryTitle: String = "",
    val location: String = "",
    val dmDayText: String = "",
    val dmTimeText: String = "",
    val budgetType: Int = 0,
    val budget: Int = 0,
    val budgetMin: Int = 0,
    val budgetMax: Int = 0,
    val customerName: String = "",
    val customerImage: String = "",
    val customerBadge: String = ""
) :Serializable {

    companion object {
        /**
         * Copies each ListOffer property to its same-named property, so none of the constructor
         * defaults apply here.
         */
        fun fromListOffer(offer: ListOffer): OfferMeta =
            OfferMeta(
                identifier = offer.identifier,
                hash = offer.hash,
                title = offer.title,
                description = offer.description,
                categoryTitle = offer.categoryTitle,
                location = offer.location,
                dmDayText = offer.dmDayText,
                dmTimeText = offer.dmTimeText,
                budgetType = offer.budgetType,
                budget = offer.budget,
                budgetMin = offer.budgetMin,
                budgetMax = offer.budgetMax,
                customerName = offer.customerName,
                customerImage = offer.customerImage,
                customerBadge = offer.customerBadge
            )
    }
}
