/*
 * Shows a list of ListOffer items, one row each, and passes the offer of a tapped row to the given
 * click listener. setOffers replaces the whole list and redraws all rows.
 */
package ch.knows.app.content.profil.offer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ch.knows.app.data.api.offer.ListOffer
import ch.knows.app.databinding.ItemOfferBinding
import ch.knows.app.helper.ItemOfferDataBinder
import ch.knows.app.helper.OnListItemClickListener

class MyOffersAdapter(
    private val itemClickListener: OnListItemClickListener<ListOffer>
) : RecyclerView.Adapter<MyOffersAdapter.ItemViewHolder>() {

    private val offers = ArrayList<ListOffer>()

    /**
     * Clears and refills the backing list, then calls notifyDataSetChanged so that every row
     * rebinds, since no per-item change is computed.
     */
    fun setOffers(remoteChats: List<ListOffer>) {
        this.offers.clear()
        this.offers.addAll(remoteChats)
        notifyDataSetChanged()
    }

    abstract class ItemViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    inner class OfferViewHolder(val binding: ItemOfferBinding) : ItemViewHolder(binding)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        /**
         * Every row uses the offer layout, whatever viewType is.
         */
        return OfferViewHolder(ItemOfferBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return offers.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        when (holder){
            is OfferViewHolder ->{
                holder.binding.root.setOnClickListener(null)
                val offer = offers[position]
                ItemOfferDataBinder.bindListOffer(holder.itemView.context, holder.binding, offer)
                // The lambda captures the offer read at bind time, so a recycled row reports the
                // offer it currently shows.
                holder.binding.root.setOnClickListener{
                    itemClickListener.onListItemClicked(offer)
                }
            }
        }
    }
}
