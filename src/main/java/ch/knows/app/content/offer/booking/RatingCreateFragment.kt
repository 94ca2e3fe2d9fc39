/*
 * Collects a star rating and a comment for the offer named by the offerHash argument, then shows a
 * thank-you section that can include a voucher. Each star change and each keystroke is pushed into
 * the view model, which returns one uiState that the fragment renders whole: busy state, visible
 * section, offer and profile details, per-field validation errors and the post-rating result.
 * Submitting only asks the view model to send. Section visibility is set only from
 * uiState.sectionName, never from the submit callback.
 */
package ch.knows.app.content.offer.booking

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ch.knows.app.R
import ch.knows.app.data.GenericResult
import ch.knows.app.data.ValidationException
import ch.knows.app.data.api.ApiPayloadException
import ch.knows.app.databinding.FragmentRatingCreateBinding
import ch.knows.app.helper.AlertHelper
import ch.knows.app.helper.BadgeHelper
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch

class RatingCreateFragment : Fragment() {

    private var _binding: FragmentRatingCreateBinding? = null
    private val binding get() = _binding!!

    val args: RatingCreateFragmentArgs by navArgs()
    private val viewModel: RatingCreateFragmentViewModel by viewModels {
        RatingCreateFragmentViewModel.Companion.Factory(args.offerHash)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->
                    binding.progressIndicator.isVisible = uiState.isBusy
                    binding.submitButton.isEnabled = !uiState.isBusy
                    // Only the values "form" and "thankYou" show a section; any other name hides
                    // both.
                    binding.formSection.isVisible = uiState.sectionName == "form"
                    binding.thankyouSection.isVisible = uiState.sectionName == "thankYou"

                    binding.offerTitleTextView.text = uiState.offerTitle
                    uiState.descriptionTextId?.let { binding.descriptionTextView.setText(it) }
                    binding.profileNameTextView.text = uiState.profileName
                    // An empty URL skips loading and leaves the image view as it was.
                    if (uiState.profileImageUrl.isNotEmpty()) {
                        Glide.with(binding.profileImageView).load(uiState.profileImageUrl).into(binding.profileImageView)
                    }
                    BadgeHelper.setBadgeImage(uiState.profileBadgeName, binding.profileBadgeImageView)

                    // A negative ratingValue shows as zero stars, so -1 becomes 0f.
                    binding.ratingRatingBar.rating = uiState.ratingValue.coerceAtLeast(0).toFloat()
                    binding.ratingValidationErrorTextView.isVisible = uiState.ratingValidationError != null
                    // The text is rewritten only when an error exists; otherwise the view is just
                    // hidden.
                    uiState.ratingValidationError?.let { binding.ratingValidationErrorTextView.setText(it.messageStringId) }
                    binding.commentTextInput.error = uiState.commentValidationError?.let { getString(it.messageStringId) }

                    binding.thankyouDescriptionTextView.text = uiState.postRatingResult?.message
                    // The voucher fields are filled only when a voucher exists, and its
                    // valuePercent is inserted into the title string.
                    val voucher = uiState.postRatingResult?.voucher
                    binding.voucherSection.isVisible = voucher != null
                    if (voucher != null) {
                        binding.voucherTitleTextView.text = getString(R.string.rating_create_voucher_title, voucher.valuePercent)
                        binding.voucherMessageTextView.text = voucher.message
                        binding.voucherCodeTextView.text = voucher.code
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRatingCreateBinding.inflate(inflater, container, false)

        // The fromUser flag is ignored, so a rating set from uiState also reaches setRating; toInt
        // truncates, so 3.5 stars gives 3.
        binding.ratingRatingBar.setOnRatingBarChangeListener { _, rating, _ ->
            viewModel.setRating(rating.toInt())
        }

        binding.commentTextInput.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.setComment(text.toString())
            }
        })

        binding.submitButton.setOnClickListener {
            viewModel.submitRating { result ->
                if (result is GenericResult.Error && result.exception !is ValidationException) {
                    if (result.exception !is ApiPayloadException) {
                        FirebaseCrashlytics.getInstance().recordException(result.exception)
                    }
                    result.exception.printStackTrace()
                    AlertHelper.builder(requireContext(), getString(R.string.general_alert_fail), result.exception.message)
                        .setPositiveButton(R.string.ok, null)
                        .show()
                }
            }
        }

        binding.thankyouSubmitButton.setOnClickListener {
            // Leaves the thank-you section along the generated action to MyOffersFragment.
            findNavController().navigate(RatingCreateFragmentDirections.actionRatingCreateFragmentToMyOffersFragment())
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
