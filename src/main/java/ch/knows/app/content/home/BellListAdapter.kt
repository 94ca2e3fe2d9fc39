/*
 * Shows paged bell entries in a RecyclerView, inflating one row layout per item and filling in its
 * title, message and Glide-loaded icon. Paging supplies the items, and the given DiffUtil callback
 * decides which rows change. A tap on a row passes that row's item to the supplied click listener.
 */
package ch.knows.app.content.home

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import ch.knows.app.data.api.bell.ListBell
import ch.knows.app.databinding.ItemListbellBinding
import ch.knows.app.helper.OnListItemClickListener

import com.bumptech.glide.Glide

class BellListAdapter(
        diffCallback: DiffUtil.ItemCallback<ListBell>,
        private val itemClickListener: OnListItemClickListener<ListBell>
) : PagingDataAdapter<ListBell, BellListAdapter.ItemViewHolder>(diffCallback) {

    inner class BellViewHolder(val binding: ItemListbellBinding) : ItemViewHolder(binding)

    /**
     * The adapter is declared over this holder type, but onCreateViewHolder always returns the
     * BellViewHolder subclass.
     */
    abstract class ItemViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    // Items come from paging; this only triggers a redraw.
    fun setNotifications(remoteItems: List<ListBell>) {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding =
                ItemListbellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BellViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        if (holder is BellViewHolder) {
            // Clears the recycled row's old listener first, so a null item leaves the row
            // unclickable instead of firing for a previous item.
            holder.binding.root.setOnClickListener(null)

            // getItem can return null when paging placeholders are enabled.
            val item = getItem(position)
            if (item != null) {
                holder.binding.titleTextView.text = item.title
                holder.binding.messageTextView.text = item.message
                Glide.with(holder.binding.iconImageView).load(item.iconUrl)
                        .into(holder.binding.iconImageView)
                holder.binding.root.setOnClickListener { itemClickListener.onListItemClicked(item) }
            }

        }
    }
}
