/*
 * Copies one ListOffer into the views of an offer row. Texts are set directly. The price text
 * comes from StringHelper.budgetText, which gets the budget type and all three amounts. The
 * publisher image is loaded by Glide. The badge is set by BadgeHelper, which hides the badge view
 * when the badge is empty or has no drawable.
 */
package ch.knows.app.helper

import android.content.Context
import ch.knows.app.data.api.offer.ListOffer
import ch.knows.app.databinding.ItemOfferBinding
import com.bumptech.glide.Glide

object ItemOfferDataBinder {

    /**
     * Fills an offer list row (discover, my offers) from a [ListOffer].
     */
    fun bindListOffer(context: Context, binding: ItemOfferBinding, offer: ListOffer) {
        binding.statusTextView.text = offer.statusLabel
        binding.offerDetailTvCategory.text = offer.categoryTitle
        binding.offerDetailTvTitle.text = offer.title
        binding.offerDetailTvDescription.text = offer.description
        binding.itemOfferTvLocation.text = offer.location
        binding.itemOfferTvDate.text = offer.dmDayText
        binding.itemOfferTvPrice.text = StringHelper.budgetText(
            context,
            offer.budgetType,
            offer.budget,
            offer.budgetMin,
            offer.budgetMax
        )
        binding.itemOfferTvPublisher.text = offer.customerName

        // Glide.with(view) ties the load to the view's lifecycle, and into() replaces any earlier
        // load on that view. In a recycled row, this keeps an old image from arriving late.
        Glide.with(binding.itemOfferCivPublisher)
            .load(offer.customerImage)
            .into(binding.itemOfferCivPublisher)
        BadgeHelper.setBadgeImage(offer.customerBadge, binding.badgeImageView)
    }
}
