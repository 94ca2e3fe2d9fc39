/*
 * Shows an offer's media as a grid of tiles, picking an image, video or document layout from each
 * item's MIME type. The caller pushes a tile size in pixels through setItemSize; while it is zero,
 * the layouts keep their own sizes. Images and videos are loaded from their URL with Glide,
 * documents get a fixed icon, and tapping a tile reports the item to the listener.
 */
package ch.knows.app.content.offer

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ch.knows.app.R
import ch.knows.app.data.api.offer.OfferMedia
import ch.knows.app.databinding.ItemOffermediaDocumentBinding
import ch.knows.app.databinding.ItemOffermediaImageBinding
import ch.knows.app.databinding.ItemOffermediaVideoBinding
import ch.knows.app.helper.OnListItemClickListener
import com.bumptech.glide.Glide

class OfferMediaAdapter(
    private val onListItemClickListener: OnListItemClickListener<OfferMedia>
) : RecyclerView.Adapter<OfferMediaAdapter.ItemViewHolder>() {

    companion object {
        const val IMAGE_VIEW_TYPE = 1
        const val VIDEO_VIEW_TYPE = 2
        const val DOCUMENT_VIEW_TYPE = 3
    }

    private val media = mutableListOf<OfferMedia>()
    /**
     * Tile edge in pixels; 0 means no size has been set.
     */
    private var itemSize = 0

    fun setMedia(media: List<OfferMedia>) {
        this.media.clear()
        this.media.addAll(media)
        notifyDataSetChanged()
    }

    fun setItemSize(px: Int) {
        // Skipping an unchanged size avoids a full rebind when the same value is reported again.
        if (itemSize != px) {
            itemSize = px
            notifyDataSetChanged()
        }
    }

    override fun getItemViewType(position: Int): Int {
        val mimeType = media[position].mimeType
        // Only the prefix counts: image/png gives IMAGE_VIEW_TYPE, video/mp4 gives
        // VIDEO_VIEW_TYPE, and application/pdf or any other type gives DOCUMENT_VIEW_TYPE.
        return when {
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

    override fun getItemCount(): Int = media.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = media[position]

        // square items, two per row
        if (itemSize > 0) {
            holder.itemView.layoutParams.width = itemSize
            holder.itemView.layoutParams.height = itemSize
            // The image view gets the same height so the picture fills the square. For example, a
            // size of 300 makes the tile 300 by 300 pixels and its image 300 high.
            holder.imageView.layoutParams.height = itemSize
        }

        if (holder is DocumentViewHolder) {
            // Every document shows the same icon, whatever its actual type.
            holder.imageView.setImageResource(R.drawable.ic_pdf_action)
        } else {
            Glide.with(holder.imageView).load(item.url).centerCrop().into(holder.imageView)
        }

        holder.itemView.setOnClickListener {
            onListItemClickListener.onListItemClicked(item)
        }
    }

    /**
     * The base class exposes the image view so that binding can size and load it without knowing
     * the concrete holder.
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
