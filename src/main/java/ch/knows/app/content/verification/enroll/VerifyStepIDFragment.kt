/*
 * Verification step that collects two images of an identity document, front and back, each picked,
 * previewed and removable on its own. Both add buttons open the same AttachmentSelector with
 * different tags, and the single listener routes each result by its tag into this screen's view
 * model. The view collects the model's uiState to show each side and load it with Glide.
 * isFormValid and submitStep read the current value, and submission passes both images to the
 * activity-wide AccountVerificationViewModel.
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
import ch.knows.app.databinding.FragmentVerifyStepIdBinding
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch

class VerifyStepIDFragment : VerifyStepFragment() {

    private var _binding: FragmentVerifyStepIdBinding? = null
    private val binding get() = _binding!!

    /**
     * VerifyStepIDFragmentViewModelClosure2 is passed as the factoryProducer and is called to
     * obtain the view model factory.
     */
    private val viewModel: VerifyStepIDFragmentViewModel by viewModels(factoryProducer = VerifyStepIDFragmentViewModelClosure2)

    private val accountViewModel: AccountVerificationViewModel by activityViewModels {
        AccountVerificationViewModel.factory
    }

    private val attachmentSelector = AttachmentSelector(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        attachmentSelector.restoreState(savedInstanceState)
        attachmentSelector.listener = object : AttachmentSelector.AttachmentSelectorListener {
            override fun onAttachmentSelected(tag: String, attachment: LocalAttachment) {
                // Any tag other than TAG_FRONT or TAG_BACK leaves the state unchanged.
                if (tag == TAG_FRONT) viewModel.setFrontDocument(attachment)
                else if (tag == TAG_BACK) viewModel.setBackDocument(attachment)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVerifyStepIdBinding.inflate(inflater, container, false)

        binding.verifyStepIdBtnAddFront.setOnClickListener {
            // Both sides pass the same second argument, so only the tag tells the two results
            // apart.
            attachmentSelector.present(TAG_FRONT, "identity")
        }
        binding.verifyStepIdBtnAddBack.setOnClickListener {
            attachmentSelector.present(TAG_BACK, "identity")
        }
        binding.verifyStepIdBtnDeleteFront.setOnClickListener {
            viewModel.removeFrontDocument()
        }
        binding.verifyStepIdBtnDeleteBack.setOnClickListener {
            viewModel.removeBackDocument()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->
                    showDocument(uiState.frontDocument, binding.verifyStepIdFrontWrapper, binding.verifyStepIdBtnAddFront)
                    showDocument(uiState.backDocument, binding.verifyStepIdBackWrapper, binding.verifyStepIdBtnAddBack)
                    // Each side's image is loaded only while that side is present; a removed side
                    // is hidden by showDocument instead.
                    uiState.frontDocument?.let {
                        Glide.with(binding.verifyStepIdImageFront).load(it.contentUri).into(binding.verifyStepIdImageFront)
                    }
                    uiState.backDocument?.let {
                        Glide.with(binding.verifyStepIdImageBack).load(it.contentUri).into(binding.verifyStepIdImageBack)
                    }
                }
            }
        }

        return binding.root
    }

    // the preview (image + delete) replaces the add button while a document is chosen
    private fun showDocument(document: LocalAttachment?, preview: View, addButton: View) {
        preview.visibility = if (document == null) View.GONE else View.VISIBLE
        addButton.visibility = if (document == null) View.VISIBLE else View.GONE
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        attachmentSelector.saveState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be freed while the fragment itself stays
        // alive, as on the back stack.
        _binding = null
    }

    override fun isFormValid(): Boolean {
        // Both sides are required: with the front set and the back null, the step stays invalid.
        return viewModel.uiState.value.frontDocument != null && viewModel.uiState.value.backDocument != null
    }

    override fun submitStep(stepSubmissionListener: StepSubmissionListener) {
        // Reads the state again at submit time; either !! throws NullPointerException if this is
        // called while isFormValid would return false.
        accountViewModel.submitIdentityDocument(
            requireContext(),
            viewModel.uiState.value.frontDocument!!,
            viewModel.uiState.value.backDocument!!,
            stepSubmissionListener
        )
    }

    companion object {
        /**
         * The two strings only need to differ from each other and to match between present and the
         * listener.
         */
        private const val TAG_FRONT = "front"
        private const val TAG_BACK = "back"
    }
}
