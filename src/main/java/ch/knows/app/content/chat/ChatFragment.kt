/*
 * Shows one chat conversation and lets the user send a message with an optional attachment. The
 * navigation args' meta supplies the view model's factory input and the header values shown until
 * the loaded chat replaces them. onCreateView builds the binding and adapter, starts both loads
 * and wires the buttons so the typed text always reaches the view model before an action runs.
 * LiveData observers on the view lifecycle fill in the header and message list. The attachment
 * selector lives as long as the fragment and passes picked attachments to the view model;
 * onSaveInstanceState keeps its state.
 */
package ch.knows.app.content.chat

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import ch.knows.app.content.AttachmentSelector
import ch.knows.app.content.profil.ProfileInfoMeta
import ch.knows.app.data.api.chat.ListChatMessage
import ch.knows.app.data.model.LocalAttachment
import ch.knows.app.databinding.FragmentChatBinding
import ch.knows.app.helper.BadgeHelper
import ch.knows.app.helper.OnListItemClickListener
import ch.knows.app.presenting.ImageViewerActivity
import ch.knows.app.presenting.MEDIA_SOURCE_INTERNAL
import ch.knows.app.presenting.MediaPlayerActivity
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch

class ChatFragment : Fragment() {

    // region fields
    val args: ChatFragmentArgs by navArgs()

    /**
     * The factory reads args.meta, so the navigation args are resolved on first access of
     * viewModel, not when the fragment is built.
     */
    internal val viewModel: ChatFragmentViewModel by viewModels {
        ChatFragmentViewModel.Companion.Factory(args.meta)
    }

    /**
     * Held for the fragment's whole life, unlike the binding, so its restored state and listener
     * outlast view recreation.
     */
    private val attachmentSelector = AttachmentSelector(this)
    /**
     * Kept across view recreation: onCreateView only builds it when null, so the same adapter and
     * its items attach to each new RecyclerView.
     */
    private var adapter: ChatMessageListAdapter? = null

    private var _binding: FragmentChatBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws
     * NullPointerException.
     */
    internal val binding: FragmentChatBinding get() = _binding!!
    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restored in onCreate, before any view exists, so a selection pending across recreation
        // is not lost.
        attachmentSelector.restoreState(savedInstanceState)
        attachmentSelector.listener = object : AttachmentSelector.AttachmentSelectorListener {
            override fun onAttachmentSelected(tag: String, attachment: LocalAttachment) {
                Log.e("App", "onAttachmentSelected")
                viewModel.addAttachment(attachment)
            }
        }


        // repeatOnLifecycle runs the block each time the fragment reaches STARTED and cancels it
        // when it drops below. It uses the fragment's lifecycleScope, not the view's.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED, ChatFragmentOnCreateClosure2x1(this@ChatFragment))
        }


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentChatBinding.inflate(inflater, container, false)

        binding.swipeContainer.setOnRefreshListener {
            viewModel.loadChatMessages()
        }

        binding.messageRecyclerView.layoutManager = LinearLayoutManager(context)

        if (adapter == null) {
            adapter = ChatMessageListAdapter(object : OnListItemClickListener<ListChatMessage> {
                override fun onListItemClicked(item: ListChatMessage) {
                    // Video attachments open the media player by identifier, image attachments
                    // open the image viewer with name and download URL, and any other type is only
                    // logged.
                    if (item.attachment == null) {
                        // no attachment -> no preview
                        return
                    }

                    // TODO: get rid of navigation hardcoding
                    if (item.attachment.options.resourceType == "video") {
                        val action = ChatFragmentDirections.actionHomeNavChatDetailToMediaPlayerActivity()
                        action.meta = MediaPlayerActivity.MediaMeta(MEDIA_SOURCE_INTERNAL, "", item.attachment.identifier)
                        findNavController().navigate(action)
                        return
                    }

                    // TODO: get rid of navigation hardcoding
                    if (item.attachment.options.resourceType == "image") {
                        val action = ChatFragmentDirections.actionHomeNavChatDetailToImageViewerActivity()
                        action.meta = ImageViewerActivity.ImageMeta(
                            item.attachment.name, item.attachment.downloadUrl
                        )
                        findNavController().navigate(action)
                        return
                    }

                    Log.e("App", "preview/opening " + item.attachment)
                    // TODO: open document handlers accordingly
                }
            }, object : OnListItemClickListener<ListChatMessage> {
                override fun onListItemClicked(item: ListChatMessage) {
                    // Messages without a sender do nothing when their sender is tapped.
                    if (item.sender == null) {
                        return
                    }
                    // TODO: get rid of navigation hardcoding
                    findNavController().navigate(
                        ChatFragmentDirections.actionHomeNavChatDetailToProfileInfo(
                            ProfileInfoMeta(item.sender.identifier, item.sender.name, item.sender.image, item.sender.badge)
                        )
                    )
                }
            })
        }

        binding.messageRecyclerView.adapter = adapter

        // Uses the identifier from the navigation args until the chat observer supplies the loaded
        // one.
        adapter?.setOpposite(args.meta.oppositeIdentifier)

        // Both loads run on every view creation, including when the view is rebuilt after
        // returning to this screen.
        viewModel.loadChat()
        viewModel.loadChatMessages()


        // Header values come from the args first; the chat observer overwrites title, name, image
        // and badge once the chat loads.
        binding.itemChatDetailTvTitle.text = args.meta.title
        binding.itemChatDetailTvSender.text = args.meta.userName

        Glide
            .with(binding.itemChatDetailCivProfile)
            .load(args.meta.oppositeImage)
            .into(binding.itemChatDetailCivProfile)

        BadgeHelper.setBadgeImage("", binding.badgeImageView)  // set default badge/clear existing badge

        // Handle clicks on the profile image
        binding.itemChatDetailCivProfile.setOnClickListener {
            // MARK: make sure we always pass the opposite identifier regardless of whether we already
            // know the chat info or not.
            if (viewModel.chat.value != null && viewModel.chat.value?.opposite != null) {
                // Prefers the loaded chat's opposite, passing no image or badge. Otherwise it
                // falls back to the args' identifier and image. If neither is known, the tap does
                // nothing.
                findNavController().navigate(
                    ChatFragmentDirections.actionHomeNavChatDetailToProfileInfo(
                        ProfileInfoMeta(viewModel.chat.value!!.opposite!!.identifier, viewModel.chat.value?.opposite!!.name, null, null)
                    )
                )
            }
            else if (args.meta != null && args.meta!!.oppositeIdentifier != null) {
                findNavController().navigate(
                    ChatFragmentDirections.actionHomeNavChatDetailToProfileInfo(
                        ProfileInfoMeta(args.meta!!.oppositeIdentifier!!, args.meta!!.userName, args.meta!!.oppositeImage, null)
                    )
                )
            }
        }

        binding.pickMediaButton.setOnClickListener {
            // The typed text is pushed to the view model first because the UI-state collector
            // rewrites the field from the state's message.
            viewModel.setMessage(binding.messageEditText.text.toString())
            attachmentSelector.present("")
        }

        binding.removeMediaButton.setOnClickListener {
            // TODO: thumbnail
            viewModel.removeAttachment()
        }

        binding.submitButton.setOnClickListener {
            // setMessage must come before submit so the submitted message is the current field
            // text.
            viewModel.setMessage(binding.messageEditText.text.toString())
            viewModel.submit()
        }

        // Observing with viewLifecycleOwner drops these observers with the view, so a rebuilt view
        // does not get duplicates.
        viewModel.chat.observe(viewLifecycleOwner) { chat ->
            if (chat == null) {
                return@observe
            }

            binding.itemChatDetailTvTitle.text = chat.title

            adapter?.setOpposite(chat.opposite?.identifier)

            chat.opposite?.let {
                BadgeHelper.setBadgeImage(it.badge, binding.badgeImageView)

                binding.itemChatDetailTvSender.text = it.name
                Glide
                    .with(binding.itemChatDetailCivProfile)
                    .load(it.image)
                    .into(binding.itemChatDetailCivProfile)
            }

        }


        viewModel.messages.observe(viewLifecycleOwner) {
            binding.swipeContainer.isRefreshing = false

            // Both flags use the item count from before setItems. Example: 0 items then 5 arrive
            // gives wasEmpty and an instant jump to 4. 5 items then 6 gives a smooth scroll to 5.
            // An equal count gives no scroll. An empty list gives bottomPosition -1 and no scroll.
            val wasEmpty = adapter != null && adapter?.itemCount == 0
            val loadMoreItems = !(adapter != null && adapter!!.itemCount == it.size)
            val bottomPosition = it.size - 1

            adapter?.setItems(it)

            // auto-scroll when we just opened the chat, or when the number of messages changed
            try {
                if (wasEmpty && bottomPosition > -1) {
                    binding.messageRecyclerView.scrollToPosition(bottomPosition)
                } else if (loadMoreItems && bottomPosition > -1) {
                    binding.messageRecyclerView.smoothScrollToPosition(bottomPosition)
                }
            }
            catch (e: IllegalArgumentException) {
                Log.e("App", "illegal argument bottomPosition:" + bottomPosition)
            }
        }

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        attachmentSelector.saveState(outState)
        // _binding may already be null if state is saved after the view is gone, so the text is
        // only saved when the view exists.
        _binding?.let { viewModel.setMessage(it.messageEditText.text.toString()) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views. Any later access through binding throws until onCreateView runs
        // again.
        _binding = null
    }
}
