/*
 * A paged RecyclerView adapter for ListOffer items, where the given DiffUtil callback decides how
 * page updates are diffed. Each row inflates an offer layout, is filled by ItemOfferDataBinder and
 * passes taps to the injected click listener.
 */
package ch.knows.app.content.discover

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ch.knows.app.data.api.offer.ListOffer
import ch.knows.app.databinding.ItemOfferBinding
import ch.knows.app.helper.ItemOfferDataBinder
import ch.knows.app.helper.OnListItemClickListener

class DiscoverAdapter(
    diffCallback: DiffUtil.ItemCallback<ListOffer>,
    private val itemClickListener: OnListItemClickListener<ListOffer>
) : PagingDataAdapter<ListOffer, DiscoverAdapter.ItemViewHolder>(diffCallback) {

    /**
     * An abstract base holder for any binding-backed row, although onCreateViewHolder only ever
     * creates OfferViewHolder.
     */
    abstract class ItemViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    inner class OfferViewHolder(val binding: ItemOfferBinding) : ItemViewHolder(binding)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemOfferBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OfferViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        if (holder is OfferViewHolder) {
            // The listener is cleared first so that a recycled row whose item is null, such as a
            // paging placeholder, does not report a click for the offer it showed before.
            holder.binding.root.setOnClickListener(null)
            getItem(position)?.let {
                ItemOfferDataBinder.bindListOffer(holder.itemView.context, holder.binding, it)
                holder.binding.root.setOnClickListener { _ ->
                    itemClickListener.onListItemClicked(it)
                }
            }
        }
    }


}
