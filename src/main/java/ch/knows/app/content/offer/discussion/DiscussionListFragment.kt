/*
 * Shows the discussion topics of one offer and lets the user post a top-level message or answer a
 * topic, each with an optional attachment. The view model is keyed by the offer hash from the
 * fragment arguments, so the fragment should be built with newInstance. Adapter callbacks and the
 * button listeners forward text and actions to the view model. Attachment picks go through
 * AttachmentSelector under a string tag: an empty tag means the top-level message, and
 * "topic-<identifier>" means a topic answer, resolved through topicIndex when the pick returns.
 */
package ch.knows.app.content.offer.discussion

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import ch.knows.app.R
import ch.knows.app.content.AttachmentSelector
import ch.knows.app.content.offer.OfferFragmentDirections
import ch.knows.app.data.api.CloudAsset
import ch.knows.app.data.api.discussion.ListTopic
import ch.knows.app.data.model.LocalAttachment
import ch.knows.app.databinding.FragmentDiscussionListBinding
import ch.knows.app.presenting.ImageViewerActivity
import ch.knows.app.presenting.MEDIA_SOURCE_INTERNAL
import ch.knows.app.presenting.MediaPlayerActivity
import kotlinx.coroutines.launch

class DiscussionListFragment : Fragment() {

    internal val viewModel: DiscussionListFragmentViewModel by viewModels {
        // the result of this check is not used
        arguments?.getString(ARG_OFFER_HASH).isNullOrEmpty()
        // Throws if the arguments or the key are missing; an empty hash passes through to the
        // factory.
        val offerHash = arguments?.getString(ARG_OFFER_HASH)!!
        DiscussionListFragmentViewModel.Companion.Factory(offerHash)
    }

    private var _binding: FragmentDiscussionListBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    internal val binding get() = _binding!!

    /**
     * Built only once in onCreate, so the same adapter is reattached whenever the view is
     * recreated.
     */
    var adapter: DiscussionListAdapter? = null

    private val attachmentSelector: AttachmentSelector = AttachmentSelector(this)
    /**
     * Maps pending selector tags to their topics; an entry is added when a topic's attachment
     * picker opens and removed once a pick arrives for that tag.
     */
    private var topicIndex: HashMap<String, ListTopic> = hashMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        attachmentSelector.restoreState(savedInstanceState)
        attachmentSelector.listener = object : AttachmentSelector.AttachmentSelectorListener {
            override fun onAttachmentSelected(tag: String, attachment: LocalAttachment) {
                Log.e("App", "onAttachmentSelected tag:" + tag + " -> " + attachment)
                // An empty tag comes from the top-level add-attachment button, so the attachment
                // goes to the message with a null topic.
                if (tag == "") {
                    viewModel.addAttachment(null, attachment)
                } else if (tag.startsWith("topic-")) {
                    // For a topic whose identifier is 42 the tag is "topic-42"; a tag with no
                    // entry adds nothing, and the entry is dropped in either case.
                    topicIndex[tag]?.let { viewModel.addAttachment(it, attachment) }
                    topicIndex.remove(tag)
                }
            }
        }

        if (adapter == null) {
            adapter = DiscussionListAdapter(object : DiscussionListAdapter.DiscussionAdapterDelegate {
                override fun onNewAnswerClicked(topic: ListTopic) {
                    viewModel.beginAnswer(topic)
                }

                override fun onCancelAnswerClicked(topic: ListTopic) {
                    viewModel.cancelAnswer(topic)
                }

                override fun onAddAttachmentClicked(topic: ListTopic, content: String) {
                    hideKeyboard()
                    // Stores the typed text in the view model before the picker opens, so the
                    // draft is kept alongside the attachment.
                    viewModel.setMessage(topic, content)

                    val tag = "topic-${topic.identifier}"
                    topicIndex[tag] = topic
                    attachmentSelector.present(tag)
                }

                override fun onRemoveAttachmentClicked(topic: ListTopic) {
                    viewModel.removeAttachment(topic)
                }

                override fun onSubmitAnswerClicked(topic: ListTopic, content: String) {
                    hideKeyboard()
                    viewModel.submitAnswer(topic, content)
                }

                override fun onAttachmentClicked(attachment: CloudAsset) {
                    present(attachment)
                }
            })
        }

        lifecycleScope.launch {
            // repeatOnLifecycle runs the given block each time the fragment reaches STARTED and
            // cancels it when the fragment drops below that state.
            repeatOnLifecycle(Lifecycle.State.STARTED, DiscussionListFragmentOnCreateClosure3x1(this@DiscussionListFragment))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentDiscussionListBinding.inflate(inflater, container, false)

        binding.discussionRecyclerView.layoutManager = DiscussionListFragmentOnCreateViewClosure(context)
        binding.discussionRecyclerView.adapter = adapter

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so topics are fetched again after the view is recreated.
        viewModel.fetchTopics()

        binding.addAttachmentButton.setOnClickListener {
            hideKeyboard()
            viewModel.setMessage(null, binding.messageEditText.text.toString())
            // The empty tag routes the selected attachment back to the top-level message.
            attachmentSelector.present("")
        }

        binding.removeMediaButton.setOnClickListener {
            viewModel.removeAttachment(null)
        }

        binding.submitButton.setOnClickListener {
            // A null topic submits the text as a new top-level message.
            viewModel.submitAnswer(null, binding.messageEditText.text.toString())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        attachmentSelector.saveState(outState)
    }

    private fun present(attachment: CloudAsset) {
        Log.e("App", "present: " + attachment)
        // Only the "image" and "video" resource types open a viewer; for any other type nothing
        // happens.
        if (attachment.options.resourceType == "image") {
            findNavController().navigate(OfferFragmentDirections.actionOfferToImageViewerActivity().apply {
                meta = ImageViewerActivity.ImageMeta(attachment.name, attachment.downloadUrl)
            })
        } else if (attachment.options.resourceType == "video") {
            findNavController().navigate(OfferFragmentDirections.actionOfferToMediaPlayerActivity().apply {
                // Video is opened by asset identifier with the internal media source, unlike
                // images, which use the download URL.
                meta = MediaPlayerActivity.MediaMeta(source = MEDIA_SOURCE_INTERNAL, title = attachment.name, content = attachment.identifier)
            })
        }
    }

    private fun hideKeyboard() {
        // currentFocus is null when no view has focus; in that case neither focus nor keyboard is
        // touched.
        val view  = requireActivity().currentFocus
        if(view != null) {
            view.clearFocus()
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    companion object {
        /**
         * Stores the offer hash under ARG_OFFER_HASH, which the view model factory reads when the
         * view model is first requested.
         */
        fun newInstance(offerHash: String): DiscussionListFragment {
            return DiscussionListFragment().apply {
                arguments = Bundle().apply { putString(ARG_OFFER_HASH, offerHash) }
            }
        }

        const val TAG = "DiscussionFragment"

        private const val ARG_OFFER_HASH = "arg.offer_hash"
    }
}
