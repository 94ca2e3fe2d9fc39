/*
 * Recycler adapter that shows one row per chat summary and sends row taps and profile-image taps
 * to two separate listeners. setChats replaces the backing list and redraws everything.
 * onBindViewHolder fills each row from the chat at its position.
 */
package ch.knows.app.content.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ch.knows.app.data.api.chat.ListChat
import ch.knows.app.databinding.ItemChatOverviewBinding
import ch.knows.app.helper.BadgeHelper
import ch.knows.app.helper.OnListItemClickListener
import ch.knows.app.helper.StringHelper
import com.bumptech.glide.Glide

class ChatListAdapter(
    private val itemClickListener: OnListItemClickListener<ListChat>,
    private val profileClickListener: OnListItemClickListener<ListChat>
) : RecyclerView.Adapter<ChatListAdapter.ItemViewHolder>() {

    /**
     * The adapter's own list; callers' entries are copied in, and their lists are not kept.
     */
    private val chats = ArrayList<ListChat>()

    fun setChats(remoteChats: List<ListChat>) {
        this.chats.clear()
        this.chats.addAll(remoteChats)
        // Every row is redrawn, with no per-item change events or animations.
        notifyDataSetChanged()
    }

    /**
     * Base holder over any view binding. Only ChatViewHolder is ever created, so the when in
     * onBindViewHolder has one branch.
     */
    abstract class ItemViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    inner class ChatViewHolder(val binding: ItemChatOverviewBinding) : ItemViewHolder(binding)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ChatViewHolder(ItemChatOverviewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return chats.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        when (holder) {
            is ChatViewHolder -> {
                val chat = chats[position]
                val context = holder.itemView.context

                holder.binding.itemChatTvTitle.text = chat.title
                holder.binding.itemChatTvSender.text = chat.opposite?.name
                // The date comes from the last message when there is one, otherwise from the
                // chat's modification time.
                holder.binding.itemChatTvDate.text = chat.lastMessage?.let {
                    StringHelper.stringForLastSent(context, it.sent, it.sentTimestamp)
                } ?: StringHelper.stringForLastSent(context, chat.modified, chat.modifiedTimestamp)

                Glide
                    .with(holder.binding.itemChatCivProfile)
                    .load(chat.opposite?.image)
                    .into(holder.binding.itemChatCivProfile)
                // A chat without an opposite party or badge passes an empty badge name.
                BadgeHelper.setBadgeImage(chat.opposite?.badge ?: "", holder.binding.badgeImageView)

                // Listeners are set again on every bind, so a recycled row reports the chat now at
                // its position.
                holder.binding.root.setOnClickListener {
                    itemClickListener.onListItemClicked(chat)
                }
                holder.binding.itemChatCivProfile.setOnClickListener {
                    profileClickListener.onListItemClicked(chat)
                }
            }
        }
    }
}
