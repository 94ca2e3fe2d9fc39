/*
 * Verification step where the user picks one additional document image, previews it and passes it
 * on for submission. A picked attachment flows from the AttachmentSelector listener into this
 * screen's own view model. The view collects that model's uiState to toggle the preview and load
 * the image with Glide. isFormValid and submitStep read the same state's current value, and
 * submitting hands the document to the activity-wide AccountVerificationViewModel, which reports
 * back through the given listener.
 */
package ch.knows.app.content.verification.enroll

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ch.knows.app.content.AttachmentSelector
import ch.knows.app.content.verification.AccountVerificationViewModel
import ch.knows.app.data.model.LocalAttachment
import ch.knows.app.databinding.FragmentVerifyStepAdditionalDocumentBinding
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch

class VerifyStepAdditionalDocumentFragment : VerifyStepFragment() {

    private var _binding: FragmentVerifyStepAdditionalDocumentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val viewModel: VerifyStepAdditionalDocumentFragmentViewModel by viewModels(factoryProducer = VerifyStepAdditionalDocumentViewModelFactory)

    /**
     * Scoped to the activity, so this step shares one instance with the other steps in the same
     * activity, such as VerifyStepIDFragment.
     */
    private val accountViewModel: AccountVerificationViewModel by activityViewModels {
        AccountVerificationViewModel.factory
    }

    private val attachmentSelector = AttachmentSelector(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On first creation savedInstanceState is null; after recreation it carries whatever
        // saveState wrote in onSaveInstanceState.
        attachmentSelector.restoreState(savedInstanceState)
        attachmentSelector.listener = object : AttachmentSelector.AttachmentSelectorListener {
            // The tag is ignored because this step opens the selector with a single tag.
            override fun onAttachmentSelected(tag: String, attachment: LocalAttachment) {
                viewModel.setAdditionalDocument(attachment)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVerifyStepAdditionalDocumentBinding.inflate(inflater, container, false)

        binding.verifyStepAdditionalDocBtnAdd.setOnClickListener {
            attachmentSelector.present("additional_document", "identity")
        }
        binding.verifyStepAdditionalDocBtnDelete.setOnClickListener {
            viewModel.removeAdditionalDocument()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view is at least STARTED, is cancelled when it stops and
            // restarts on the next start, so binding is touched only while the view exists.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->
                    val document = uiState.additionalDocument
                    // the preview (image + delete) replaces the add button while a document is chosen
                    binding.verifyStepAdditionalDocWrapper.visibility = if (document == null) View.GONE else View.VISIBLE
                    binding.verifyStepAdditionalDocBtnAdd.visibility = if (document == null) View.VISIBLE else View.GONE
                    document?.let {
                        Glide.with(binding.verifyStepAdditionalDocImage).load(it.contentUri).into(binding.verifyStepAdditionalDocImage)
                    }
                }
            }
        }

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        attachmentSelector.saveState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun isFormValid(): Boolean {
        // The step is ready once a document is chosen; removing the document makes it invalid
        // again.
        return viewModel.uiState.value.additionalDocument != null
    }

    override fun submitStep(stepSubmissionListener: StepSubmissionListener) {
        // Expects isFormValid to hold: with no document chosen, the !! throws
        // NullPointerException.
        accountViewModel.submitAdditionalDocument(
            requireContext(),
            viewModel.uiState.value.additionalDocument!!,
            stepSubmissionListener
        )
    }
}
