/*
 * Displays a list of LocalAsset entries, each row showing a preview image, a title, a busy
 * indicator and a remove button whose tap is handed to the supplied listener. Rows are created as
 * AssetViewHolder and bound from the item at their position, while list changes arrive through
 * ListAdapter submissions diffed with LocalAsset equality. Because isBusy and asset are mutable,
 * an item changed in place looks unchanged to the diff, so refreshItem must be called to rebind
 * that row.
 */
package ch.knows.app.content.offer.step2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ch.knows.app.R
import ch.knows.app.databinding.ItemAssetBinding
import ch.knows.app.helper.OnListItemClickListener
import com.bumptech.glide.Glide

class AssetAdapter(private val removeClickListener: OnListItemClickListener<LocalAsset>) :
    ListAdapter<LocalAsset, AssetAdapter.ItemViewHolder>(LocalAssetDiffCallBack()) {

    abstract class ItemViewHolder internal constructor(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemAssetBinding.inflate(layoutInflater, parent, false)
        return AssetViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        if (holder is AssetViewHolder) {
            val localAsset = getItem(position)
            // Reset to the placeholder image and an empty title first, since a recycled holder
            // still shows the previous row's values.
            holder.binding.mediaPreviewImageView.setImageResource(R.drawable.ic_profile_offer)
            holder.binding.mediaTitleTextView.text = ""
            // An uploaded asset takes precedence over a local attachment; an attachment only sets
            // its name and keeps the placeholder image.
            if (localAsset.asset != null) {
                localAsset.asset?.let {
                    holder.binding.mediaTitleTextView.text = it.title
                    Glide.with(holder.binding.mediaTitleTextView).load(it.url)
                        .into(holder.binding.mediaPreviewImageView)
                }
            } else if (localAsset.attachment != null) {
                holder.binding.mediaTitleTextView.text = localAsset.attachment.name
            }

            if (localAsset.isBusy) {
                holder.binding.busyIndicator.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the row layout steady while busy.
                holder.binding.removeMediaButton.visibility = View.INVISIBLE
            } else {
                holder.binding.busyIndicator.visibility = View.INVISIBLE
                holder.binding.removeMediaButton.visibility = View.VISIBLE
            }
            holder.binding.removeMediaButton.setOnClickListener {
                removeClickListener.onListItemClicked(localAsset)
            }
        }
    }

    fun refreshItem(asset: LocalAsset) {
        // The position is found with equals, so the argument must equal an entry of currentList.
        notifyItemChanged(currentList.indexOf(asset))
    }

    private class LocalAssetDiffCallBack : DiffUtil.ItemCallback<LocalAsset>() {

        override fun areItemsTheSame(oldItem: LocalAsset, newItem: LocalAsset): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: LocalAsset, newItem: LocalAsset): Boolean {
            return oldItem == newItem
        }
    }

    inner class AssetViewHolder(val binding: ItemAssetBinding) : ItemViewHolder(binding)

}
