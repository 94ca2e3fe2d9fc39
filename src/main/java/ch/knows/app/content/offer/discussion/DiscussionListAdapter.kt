/*
 * Renders a discussion as a RecyclerView list with four row kinds: an empty placeholder, topic
 * entries, post entries and a per-topic answer composer. ListAdapter diffs each submitted
 * DiscussionRow list. getItemViewType maps each row class to a number, onCreateViewHolder inflates
 * the binding for that number, and onBindViewHolder fills it. The adapter never changes rows
 * itself; every user action is passed to DiscussionAdapterDelegate. Text typed into a composer is
 * saved in drafts when its holder is recycled, and it is restored the next time that topic's
 * composer is bound.
 */
package ch.knows.app.content.offer.discussion

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ch.knows.app.R
import ch.knows.app.data.api.CloudAsset
import ch.knows.app.data.api.discussion.ListTopic
import ch.knows.app.databinding.ItemDiscussionAnswerBinding
import ch.knows.app.databinding.ItemDiscussionEmptyBinding
import ch.knows.app.databinding.ItemDiscussionNewPostBinding
import ch.knows.app.databinding.ItemDiscussionTopicBinding
import com.bumptech.glide.Glide

class DiscussionListAdapter(private val delegate: DiscussionAdapterDelegate) :
    ListAdapter<DiscussionRow, DiscussionListAdapter.ItemViewHolder>(DiscussionItemDiffCallBack()) {

    /**
     * Draft text keyed by topic, so lookups depend on ListTopic equality and hashing.
     * onViewRecycled writes entries and onBindViewHolder removes them, so a saved draft is
     * restored at most once.
     */
    private val drafts = HashMap<ListTopic, String>()

    /**
     * These numbers must match the checks in onCreateViewHolder; for example, a Post row gives
     * 300, which inflates ItemDiscussionAnswerBinding. The when has no else branch, so a new
     * DiscussionRow subtype needs its own code here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is DiscussionRow.NoData -> 100
            is DiscussionRow.Topic -> 200
            is DiscussionRow.Post -> 300
            is DiscussionRow.NewPost -> 400
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        if (viewType == 200) {
            val binding = ItemDiscussionTopicBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return TopicViewHolder(binding)
        } else if (viewType == 300) {
            val binding = ItemDiscussionAnswerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return PostViewHolder(binding)
        }else if (viewType == 400) {
            val binding = ItemDiscussionNewPostBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            return NewPostViewHolder(binding)
        }

        // Any type not matched above, including 100 for NoData, falls through to the empty
        // placeholder.
        val binding = ItemDiscussionEmptyBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return EmptyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The empty holder never reads its item; it only installs the shared Compose content.
        if (holder is EmptyViewHolder) {
            holder.binding.contentInfoView.setContent(
                ComposableSingletons.emptyContent
            )
            return
        }

        val item = getItem(position)

        if (holder is TopicViewHolder && item is DiscussionRow.Topic) {
            holder.binding.senderNameTextView.text = item.topic.sender.name
            holder.binding.messageTextView.text = item.topic.post
            holder.binding.sentTextView.text = item.topic.sent
            Glide.with(holder.binding.senderImageView)
                .load(item.topic.sender.imageUrl)
                .into(holder.binding.senderImageView)

            holder.binding.attachmentSection.visibility = if (item.topic.attachment != null) View.VISIBLE else View.GONE
            // Holders are reused, so the title is cleared before the let; without this, a row with
            // no attachment could keep an earlier row's name.
            holder.binding.attachmentTitleTextView.text = ""
            item.topic.attachment?.let { attachment ->
                holder.binding.attachmentTitleTextView.text = attachment.name
                Glide.with(holder.binding.attachmentImageView)
                    .load(attachment.preview.url)
                    .into(holder.binding.attachmentImageView)

                // The listener captures this row's attachment, so a click always reports the asset
                // that was bound last.
                holder.binding.attachmentSection.setOnClickListener {
                    delegate.onAttachmentClicked(attachment)
                }
            }
        }
        if (holder is PostViewHolder && item is DiscussionRow.Post) {
            holder.binding.senderNameTextView.text = item.post.sender.name
            holder.binding.messageTextView.text = item.post.post
            holder.binding.sentTextView.text = item.post.sent
            Glide.with(holder.binding.senderImageView)
                .load(item.post.sender.imageUrl)
                .into(holder.binding.senderImageView)

            // Same attachment handling as the topic branch, applied to a post.
            holder.binding.attachmentSection.visibility = if (item.post.attachment != null) View.VISIBLE else View.GONE
            holder.binding.attachmentTitleTextView.text = ""
            item.post.attachment?.let { attachment ->
                holder.binding.attachmentTitleTextView.text = attachment.name
                Glide.with(holder.binding.attachmentImageView)
                    .load(attachment.preview.url)
                    .into(holder.binding.attachmentImageView)
                holder.binding.attachmentSection.setOnClickListener {
                    delegate.onAttachmentClicked(attachment)
                }
            }
        }

        if (holder is NewPostViewHolder && item is DiscussionRow.NewPost) {
            // Stored so onViewRecycled knows which topic a saved draft belongs to.
            holder.topic = item.topic
            val text = holder.itemView.context.getString(R.string.job_QA_btn_answer)
            val content = SpannableString(text)
            // Underlines the whole label, from index 0 to its full length.
            content.setSpan(UnderlineSpan(), 0, text.length, 0)
            holder.binding.answerButton.text = content
            // The answer button shows only when the row has no answer yet, and the answer section
            // takes the opposite state, so one of the two is always shown.
            holder.binding.answerButton.visibility =
                if (item.answer == null) View.VISIBLE else View.GONE
            holder.binding.answerSection.visibility =
                if (holder.binding.answerButton.visibility != View.VISIBLE)
                    View.VISIBLE else View.GONE
            item.answer?.let { answer ->
                holder.binding.messageEditText.setText(drafts.remove(item.topic) ?: answer.message)

                holder.binding.attachmentHostView.visibility =
                    if (answer.attachment != null) View.VISIBLE else View.GONE
                holder.binding.mediaTitleTextView.text = ""
                answer.attachment?.let { attachment ->
                    holder.binding.mediaTitleTextView.text = attachment.name
                }

                // Logs the submitting state for each bind at error level.
                Log.e("App", " pos:$position submit: ${answer.isSubmitting}")
                // While submitting, the section is dimmed to half opacity and the four action
                // controls are disabled; the text field itself stays editable.
                if (answer.isSubmitting) {
                    holder.binding.answerSection.alpha = 0.5f
                }else {
                    holder.binding.answerSection.alpha = 1.0f
                }
                holder.binding.addAttachmentButton.isEnabled = !answer.isSubmitting
                holder.binding.cancelImageView.isEnabled = !answer.isSubmitting
                holder.binding.removeMediaButton.isEnabled = !answer.isSubmitting
                holder.binding.submitButton.isEnabled = !answer.isSubmitting
            }
            // Listeners are set again on each bind, replacing the earlier ones, so they always act
            // on this row's topic. Add-attachment and submit send the field's current text, not
            // answer.message.
            holder.binding.answerButton.setOnClickListener {
                delegate.onNewAnswerClicked(item.topic)
            }
            holder.binding.cancelImageView.setOnClickListener {
                delegate.onCancelAnswerClicked(item.topic)
            }
            holder.binding.addAttachmentButton.setOnClickListener {
                delegate.onAddAttachmentClicked(
                    item.topic,
                    holder.binding.messageEditText.text.toString()
                )
            }
            holder.binding.removeMediaButton.setOnClickListener {
                delegate.onRemoveAttachmentClicked(item.topic)
            }
            holder.binding.submitButton.setOnClickListener {
                delegate.onSubmitAnswerClicked(
                    item.topic,
                    holder.binding.messageEditText.text.toString()
                )
            }
        }
    }

    /**
     * Common base type for the four holders, so one adapter type parameter can cover all of them.
     */
    abstract class ItemViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Saves a draft only when the holder has a topic and its answer section is showing. It then
     * empties the field, so the next row bound to this holder does not inherit the text.
     */
    override fun onViewRecycled(holder: ItemViewHolder) {
        super.onViewRecycled(holder)
        if (holder is NewPostViewHolder) {
            val topic = holder.topic
            if (topic != null && holder.binding.answerSection.visibility == View.VISIBLE) {
                drafts[topic] = holder.binding.messageEditText.text.toString()
            }
            holder.binding.messageEditText.setText("")

            // Drops focus and hides the soft keyboard, so it does not stay open for a field that
            // has scrolled off screen.
            if (holder.binding.messageEditText.hasFocus()) {
                holder.binding.messageEditText.clearFocus()
                val imm = holder.itemView.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager
                imm.hideSoftInputFromWindow(holder.binding.messageEditText.windowToken, 0)
            }
        }
    }

    inner class TopicViewHolder(val binding: ItemDiscussionTopicBinding) :
        ItemViewHolder(binding)

    inner class PostViewHolder(val binding: ItemDiscussionAnswerBinding) :
        ItemViewHolder(binding)

    inner class NewPostViewHolder(val binding: ItemDiscussionNewPostBinding) :
        ItemViewHolder(binding) {
        /**
         * Null until the holder is first bound to a NewPost row.
         */
        var topic: ListTopic? = null
    }

    inner class EmptyViewHolder(val binding: ItemDiscussionEmptyBinding) :
        ItemViewHolder(binding)

    /**
     * Both checks use full equality, so any changed field makes DiffUtil treat a row as removed
     * and re-inserted rather than updated in place.
     */
    private class DiscussionItemDiffCallBack : DiffUtil.ItemCallback<DiscussionRow>() {
        override fun areItemsTheSame(oldItem: DiscussionRow, newItem: DiscussionRow): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: DiscussionRow, newItem: DiscussionRow): Boolean =
            oldItem == newItem
    }

    /**
     * Implemented by the host screen. Each callback names the topic it affects, and the attachment
     * callback gets the asset that was tapped.
     */
    interface DiscussionAdapterDelegate {
        fun onAttachmentClicked(attachment: CloudAsset)
        fun onNewAnswerClicked(topic: ListTopic)
        fun onCancelAnswerClicked(topic: ListTopic)
        fun onAddAttachmentClicked(topic: ListTopic, content: String)
        fun onRemoveAttachmentClicked(topic: ListTopic)
        fun onSubmitAnswerClicked(topic: ListTopic, content: String)
    }


}
