/*
 * Fills a RecyclerView with bid cards for an offer, or with one placeholder row when there are no
 * bids. setItems replaces the bids and the viewer role, then asks for a full rebind. getItemCount
 * and getItemViewType together switch to a single empty row whenever the list is empty.
 * onBindViewHolder fills each card with its dates, budget, provider details and a stack of action
 * buttons whose clicks go to the listener passed in, while the placeholder shows one of two
 * composables chosen by the role.
 */
package ch.knows.app.content.offer.bid

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import ch.knows.app.R
import ch.knows.app.data.api.offer.ActionBarAction
import ch.knows.app.data.api.offer.BidDate
import ch.knows.app.data.api.offer.OfferListBid
import ch.knows.app.databinding.ItemBidBinding
import ch.knows.app.databinding.ItemEmptyBinding
import ch.knows.app.helper.BadgeHelper
import ch.knows.app.helper.OnListItemClickListener
import ch.knows.app.helper.StringHelper
import ch.knows.app.views.ActionButton

import com.bumptech.glide.Glide

import java.text.SimpleDateFormat

class BidListAdapter(
    private val actionClickListener: OnListItemClickListener<ActionBarAction>,
) : RecyclerView.Adapter<BidListAdapter.ItemViewHolder>() {

    companion object {
        /**
         * Only needs to differ from the value returned by super.getItemViewType, which every bid
         * row uses.
         */
        const val EMPTY_VIEW_TYPE = 100
    }

    /**
     * setItems copies the bids into this list, so later changes to the caller's list do not show
     * until setItems is called again.
     */
    private val items = mutableListOf<OfferListBid>()
    private var isCustomer = false

    /**
     * A null list is treated like an empty one and leads to the placeholder row; the full notify
     * is used because the row count and view types may all change at once.
     */
    fun setItems(bids: List<OfferListBid>?, viewerIsCustomer: Boolean = false) {
        items.clear();
        bids?.let { items.addAll(it); }
        this.isCustomer = viewerIsCustomer
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        if (items.isEmpty()) {
            return EMPTY_VIEW_TYPE
        }

        return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        if (viewType == EMPTY_VIEW_TYPE) {
            val binding = ItemEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return EmptyViewHolder(binding)
        }

        val binding = ItemBidBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OfferListBidViewHolder(binding)
    }

    override fun getItemCount(): Int {
        if (items.isEmpty()) {
            // An empty list still reports one row, so position 0 gets EMPTY_VIEW_TYPE and the
            // placeholder is drawn.
            return 1
        }
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        if (holder is OfferListBidViewHolder) {
            // Holders are recycled, so buttons from a previously bound bid must be removed first
            // or they would pile up.
            holder.binding.actionStack.removeAllViews()
            val item = items[position]
            holder.binding.root.setBackgroundResource(R.drawable.bid_border)
            holder.binding.infoTextView.text = item.bid.title

            // Each of the three date slots is hidden when its date is null, so a recycled card
            // never keeps the dates of an earlier bid.
            holder.binding.date1Container.visibility = item.bid.date1?.let { View.VISIBLE } ?: View.GONE
            item.bid.date1?.also {
                holder.binding.date1DateTextView.populateBidDate(holder.binding.date1TimeTextView, it)
            }

            holder.binding.date2Container.visibility = item.bid.date2?.let { View.VISIBLE } ?: View.GONE
            item.bid.date2?.also {
                holder.binding.date2DateTextView.populateBidDate(holder.binding.date2TimeTextView, it)
            }

            holder.binding.date3Container.visibility = item.bid.date3?.let { View.VISIBLE } ?: View.GONE
            item.bid.date3?.also {
                holder.binding.date3DateTextView.populateBidDate(holder.binding.date3TimeTextView, it)
            }

            holder.binding.budgetTextView.text = holder.binding.root.context.getString(R.string.job_overview_cell_fixed_price, StringHelper.formatBudget(item.bid.budgetCHF))
            Glide.with(holder.binding.publisherImageView).load(item.bid.providerImage).into(holder.binding.publisherImageView)

            BadgeHelper.setBadgeImage(item.bid.providerBadge, holder.binding.badgeImageView)

            holder.binding.providerTextView.text = item.bid.providerName
            holder.binding.providerInfoTextView.text = item.bid.providerInfo

            // The text is set even when the section is hidden.
            holder.binding.descriptionSection.visibility = if (item.bid.description.isNotEmpty()) View.VISIBLE else View.GONE
            holder.binding.descriptionTextView.text = item.bid.description

            if (item.actions == null) {
                holder.binding.actionStack.visibility = View.GONE
            } else {
                // An empty action list hides the stack just as a null one does.
                holder.binding.actionStack.visibility = if (item.actions.isNotEmpty()) View.VISIBLE else View.GONE

                item.actions.forEachIndexed { index, action ->
                    val button = ActionButton.create(holder.binding.actionStack.context, action)
                    // Actions for which ActionButton.create returns null get no button.
                    button?.also {
                        // Only buttons after the first get a top margin, giving spacing between
                        // buttons but none above the stack; the params are copied from the
                        // button's own to keep its size settings.
                        if (index > 0) {
                            val layoutParams = LinearLayout.LayoutParams(it.layoutParams)
                            layoutParams.setMargins(0, it.context.resources.getDimensionPixelSize(R.dimen.element_margin), 0, 0)
                            it.layoutParams = layoutParams
                        }

                        holder.binding.actionStack.addView(it)
                        // Each listener captures its own action, so the callback receives the
                        // action of the tapped button.
                        it.setOnClickListener {
                            actionClickListener.onListItemClicked(action)
                        }
                    }
                }
            }
        } else if (holder is EmptyViewHolder) {
            // Customers and other viewers get different empty-state content.
            if (isCustomer) {
                holder.binding.contentInfoView.setContent { EmptyMyTenderList() }
            } else {
                holder.binding.contentInfoView.setContent { EmptyTenderList() }
            }
        }
    }

    /**
     * Writes the formatted day into this view and the time into the paired view; an empty time
     * shows the job_time_none string instead.
     */
    private fun TextView.populateBidDate(timeTextView: TextView, bidDate: BidDate) {
        text = convertToDateString(timeTextView.context, bidDate.day)

        if (bidDate.time.isEmpty()) {
            timeTextView.setText(R.string.job_time_none)
        } else {
            timeTextView.text = bidDate.time
        }
    }

    /**
     * Returns an empty string for empty input, and returns the input unchanged if parsing throws
     * or yields null; otherwise the day is shown in the device's medium date format.
     */
    private fun convertToDateString(context: Context, input: String): String {
        if (input.isEmpty()) return ""

        try {
            // parse reads the pattern from the start of the string, so text after a matching day
            // is ignored.
            val inputFormat = SimpleDateFormat("yyyy-MM-dd")
            val date = inputFormat.parse(input)
            date?.let {
                val dateFormat: java.text.DateFormat = DateFormat.getMediumDateFormat(context)
                return dateFormat.format(date)
            }
        } catch (e: Exception) {
            // unparsable dates are shown as received
        }

        return input
    }

    /**
     * A shared base lets the adapter use one holder type for both the bid rows and the
     * placeholder.
     */
    abstract class ItemViewHolder (binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    inner class OfferListBidViewHolder(val binding: ItemBidBinding) : ItemViewHolder(binding)

    inner class EmptyViewHolder(val binding: ItemEmptyBinding) : ItemViewHolder(binding)
}
