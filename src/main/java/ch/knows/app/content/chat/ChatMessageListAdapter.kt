/*
 * Renders chat messages in a RecyclerView as two kinds of bubble, received or sent. The kind is
 * chosen per row by comparing the sender's identifier with the opposite identifier set through
 * setOpposite. setItems replaces the whole list, and setOpposite re-renders every row because view
 * types may change. Both holder kinds share one bind routine, which fills text, profile image and
 * attachment preview and routes taps to the two listeners.
 */
package ch.knows.app.content.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ch.knows.app.data.api.chat.ListChatMessage
import ch.knows.app.databinding.ItemMessageReceivedBinding
import ch.knows.app.databinding.ItemMessageSendBinding
import ch.knows.app.external.CloudinaryCloudStorage
import ch.knows.app.helper.OnListItemClickListener
import ch.knows.app.helper.StringHelper
import com.bumptech.glide.Glide

class ChatMessageListAdapter(
    private val attachmentClickListener: OnListItemClickListener<ListChatMessage>,
    private val senderClickListener: OnListItemClickListener<ListChatMessage>
) : RecyclerView.Adapter<ChatMessageListAdapter.ItemViewHolder>() {

    private val messages = ArrayList<ListChatMessage>()
    /**
     * Identifier of the other party; while it is null every message renders as sent.
     */
    private var opposite: Int? = null

    fun setOpposite(identifier: Int?) {
        opposite = identifier
        notifyDataSetChanged()
    }

    fun setItems(items: List<ListChatMessage>) {
        this.messages.clear()
        this.messages.addAll(items)
        notifyDataSetChanged()
    }

    abstract class ItemViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    inner class ReceivedViewHolder(val binding: ItemMessageReceivedBinding) : ItemViewHolder(binding)

    inner class SentViewHolder(val binding: ItemMessageSendBinding) : ItemViewHolder(binding)

    /**
     * Example: with opposite set to 7, a message whose sender has identifier 7 is received, one
     * from sender 3 is sent, and one with no sender is also sent.
     */
    override fun getItemViewType(position: Int): Int {
        val sender = messages[position].sender
        return if (sender != null && sender.identifier == opposite) VIEW_TYPE_RECEIVED else VIEW_TYPE_SENT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_RECEIVED) {
            ReceivedViewHolder(ItemMessageReceivedBinding.inflate(inflater, parent, false))
        } else {
            SentViewHolder(ItemMessageSendBinding.inflate(inflater, parent, false))
        }
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val message = messages[position]
        // Both layouts expose views with the same names, so each branch passes its own binding's
        // views to the shared bind.
        when (holder) {
            is ReceivedViewHolder -> bind(
                message, holder.binding.root, holder.binding.contentTextView, holder.binding.sentTextView,
                holder.binding.profileImageView, holder.binding.attachmentPreviewImageView
            )
            is SentViewHolder -> bind(
                message, holder.binding.root, holder.binding.contentTextView, holder.binding.sentTextView,
                holder.binding.profileImageView, holder.binding.attachmentPreviewImageView
            )
        }
    }

    private fun bind(
        message: ListChatMessage,
        root: View,
        contentTextView: TextView,
        sentTextView: TextView,
        profileImageView: ImageView,
        attachmentPreviewImageView: ImageView
    ) {
        contentTextView.text = message.content
        sentTextView.text = StringHelper.stringForLastSent(root.context, message.sent, message.sentTimestamp)

        Glide.with(profileImageView).load(message.sender?.image).into(profileImageView)
        // Listeners are set on every bind because holders are recycled across messages, and a
        // stale listener would report the wrong message.
        profileImageView.setOnClickListener { senderClickListener.onListItemClicked(message) }

        if (message.attachment != null) {
            attachmentPreviewImageView.visibility = View.VISIBLE
            Glide.with(attachmentPreviewImageView)
                .load(CloudinaryCloudStorage.previewImageUrlForCloudAsset(message.attachment))
                .into(attachmentPreviewImageView)
        } else {
            attachmentPreviewImageView.visibility = View.GONE
            // Clearing cancels any pending load and empties the view, so a recycled row neither
            // shows nor later receives another message's attachment.
            Glide.with(attachmentPreviewImageView).clear(attachmentPreviewImageView)
        }
        // The whole row reports to the attachment listener, whether or not the message has an
        // attachment.
        root.setOnClickListener { attachmentClickListener.onListItemClicked(message) }
    }

    companion object {
        private const val VIEW_TYPE_SENT = 0
        private const val VIEW_TYPE_RECEIVED = 1
    }
}
