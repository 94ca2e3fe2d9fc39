/*
 * Shows offer media as previews whose row kind comes from the item's mime type. Image and video
 * rows load the uploaded asset's URL with Glide, and document rows show a fixed icon. The owner
 * can set a square item size and ask for one row to be redrawn, and every row click is forwarded
 * to the listener given at construction.
 */
package ch.knows.app.content.offer.step4

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ch.knows.app.R
import ch.knows.app.content.offer.step2.LocalAsset
import ch.knows.app.databinding.ItemOffermediaDocumentBinding
import ch.knows.app.databinding.ItemOffermediaImageBinding
import ch.knows.app.databinding.ItemOffermediaVideoBinding
import ch.knows.app.helper.OnListItemClickListener
import com.bumptech.glide.Glide

class AssetPreviewAdapter(private val onListItemClickListener: OnListItemClickListener<LocalAsset>) :
    ListAdapter<LocalAsset, AssetPreviewAdapter.ItemViewHolder>(LocalAssetDiffCallBack()) {

    companion object {
        /**
         * View type ids returned by getItemViewType and mapped to holders in onCreateViewHolder.
         */
        const val IMAGE_VIEW_TYPE = 1
        const val VIDEO_VIEW_TYPE = 2
        const val DOCUMENT_VIEW_TYPE = 3
    }

    /**
     * Zero leaves the layout's own sizes untouched.
     */
    private var itemSize = 0

    fun setItemSize(px: Int) {
        if (itemSize != px) {
            itemSize = px
            // A size change affects every row, so all rows are rebound; an equal size causes no
            // refresh.
            notifyDataSetChanged()
        }
    }

    fun refreshItem(asset: LocalAsset) {
        // Rebinds the row holding an item equal to asset, found with currentList.indexOf.
        notifyItemChanged(currentList.indexOf(asset))
    }

    override fun getItemViewType(position: Int): Int {
        // while uploading, only the attachment knows the type
        val item = getItem(position)
        val mimeType = item.asset?.mimeType ?: item.attachment?.mimeType ?: ""
        return when {
            // Only the prefix counts: "image/png" gives 1, "video/mp4" gives 2, and
            // "application/pdf" or an item with no mime type gives 3.
            mimeType.startsWith("image") -> IMAGE_VIEW_TYPE
            mimeType.startsWith("video") -> VIDEO_VIEW_TYPE
            else -> DOCUMENT_VIEW_TYPE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            IMAGE_VIEW_TYPE -> ImageViewHolder(ItemOffermediaImageBinding.inflate(inflater, parent, false))
            VIDEO_VIEW_TYPE -> VideoViewHolder(ItemOffermediaVideoBinding.inflate(inflater, parent, false))
            else -> DocumentViewHolder(ItemOffermediaDocumentBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)

        // square items, two per row
        if (itemSize > 0) {
            holder.itemView.layoutParams.width = itemSize
            holder.itemView.layoutParams.height = itemSize
            holder.imageView.layoutParams.height = itemSize
        }

        val asset = item.asset
        // Documents always get the fixed icon; images and videos without an uploaded asset show a
        // placeholder.
        if (holder is DocumentViewHolder) {
            holder.imageView.setImageResource(R.drawable.ic_pdf_action)
        } else if (asset != null) {
            Glide.with(holder.imageView).load(asset.url).centerCrop().into(holder.imageView)
        } else {
            holder.imageView.setImageResource(R.drawable.ic_profile_offer)
        }

        // Set again on each bind, so the click reports the item currently bound to this holder.
        holder.itemView.setOnClickListener {
            onListItemClickListener.onListItemClicked(item)
        }
    }

    private class LocalAssetDiffCallBack : DiffUtil.ItemCallback<LocalAsset>() {

        /**
         * Identity is full equality, so any changed field makes DiffUtil treat the item as removed
         * and re-added rather than changed.
         */
        override fun areItemsTheSame(oldItem: LocalAsset, newItem: LocalAsset): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: LocalAsset, newItem: LocalAsset): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Every holder exposes its binding's imageImageView here, so sizing and image loading reach it
     * without knowing the holder type.
     */
    abstract class ItemViewHolder(binding: ViewBinding, val imageView: ImageView) :
        RecyclerView.ViewHolder(binding.root)

    inner class ImageViewHolder(val binding: ItemOffermediaImageBinding) :
        ItemViewHolder(binding, binding.imageImageView)

    inner class VideoViewHolder(val binding: ItemOffermediaVideoBinding) :
        ItemViewHolder(binding, binding.imageImageView)

    inner class DocumentViewHolder(val binding: ItemOffermediaDocumentBinding) :
        ItemViewHolder(binding, binding.imageImageView)
}
