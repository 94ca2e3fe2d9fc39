/*
 * Screen where a bid on an offer is accepted. It shows the offer title, the provider and up to
 * three proposed dates, and forwards the chosen date, address fields, coupon and terms consent to
 * its view model. Submitting ends in a success alert, a Stripe payment sheet or an error alert,
 * depending on the view model's result. A completed payment is reported back to the view model
 * with the payment that was presented. The view model is built from the navigation arguments, and
 * a lifecycle-bound block is started in onCreate and repeated on each start.
 */
package ch.knows.app.content.offer.bid

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ch.knows.app.R
import ch.knows.app.content.chat.FieldValidationError
import ch.knows.app.content.profil.ProfileInfoMeta
import ch.knows.app.data.GenericResult
import ch.knows.app.data.ValidationException
import ch.knows.app.data.api.ApiPayloadException
import ch.knows.app.data.api.booking.CreateOperationResult
import ch.knows.app.data.api.booking.Payment
import ch.knows.app.data.api.offer.BidDate
import ch.knows.app.databinding.DateTimeLayoutBinding
import ch.knows.app.databinding.FragmentBidAcceptBinding
import ch.knows.app.helper.AlertHelper
import ch.knows.app.helper.BadgeHelper
import ch.knows.app.helper.StringHelper
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.stripe.android.PaymentConfiguration
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import kotlinx.coroutines.launch

class BidAcceptFragment : Fragment() {

    // region BINDING
    private var _binding: FragmentBidAcceptBinding? = null
    /**
     * Throws IllegalStateException outside the span between onCreateView and onDestroyView.
     */
    internal val binding get() = checkNotNull(_binding)
    // endregion BINDING

    // region VIEW MODEL
    val args: BidAcceptFragmentArgs by navArgs()
    internal val viewModel: BidAcceptFragmentViewModel by viewModels {
        // The factory gets the offer hash, bid identifier and collectDetails flag from the
        // navigation arguments, so the view model is tied to this one bid.
        BidAcceptFragmentViewModel.Companion.Factory(args.offerHash, args.bidIdentifier, args.collectDetails)
    }
    // endregion VIEW MODEL

    private lateinit var paymentSheet: PaymentSheet
    /**
     * Payment most recently presented in the sheet, kept so that the sheet's result callback knows
     * which payment to report.
     */
    private var pendingPayment: Payment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The sheet is created here because it registers for an activity result, which must happen
        // before the fragment is started.
        paymentSheet = PaymentSheet(this) { paymentSheetResult ->
            if (paymentSheetResult is PaymentSheetResult.Completed) {
                pendingPayment?.let {
                    viewModel.updatePayment(it, BidAcceptFragmentOnCreateClosure1x1x1(this))
                }
            }
        }

        lifecycleScope.launch {
            // repeatOnLifecycle keeps this coroutine suspended until the lifecycle is destroyed,
            // starting the given block each time the fragment reaches STARTED and cancelling it
            // whenever it drops below.
            repeatOnLifecycle(Lifecycle.State.STARTED, BidAcceptFragmentOnCreateClosure2x1(this@BidAcceptFragment))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBidAcceptBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.offer.observe(viewLifecycleOwner) { offer ->
            binding.receiveofferTvOfferTitle.text = offer.title
        }

        viewModel.bid.observe(viewLifecycleOwner) { bid ->
            binding.budgetTextView.text = getString(R.string.job_overview_cell_fixed_price, StringHelper.formatBudget(bid.budgetCHF))

            Glide.with(binding.provider.publisherImageView).load(bid.providerImage).into(binding.provider.publisherImageView)
            binding.provider.nameTextView.text = bid.providerName
            BadgeHelper.setBadgeImage(bid.providerBadge, binding.provider.badgeImageView)
            binding.provider.itemRatingRating.rating = bid.providerRating.toFloat()
            binding.provider.itemRatingSubtitle.text = bid.providerInfo
            binding.provider.root.setOnClickListener {
                // Tapping the provider card opens the provider's profile with their identifier,
                // name, image and badge.
                findNavController().navigate(
                    BidAcceptFragmentDirections.actionBidAcceptFragmentToProfileInfo(
                        ProfileInfoMeta(bid.providerIdentifier, bid.providerName, bid.providerImage, bid.providerBadge)
                    )
                )
            }

            // Dates the bid does not propose are null, and their rows are hidden.
            populateDate(binding.date1, bid.date1)
            populateDate(binding.date2, bid.date2)
            populateDate(binding.date3, bid.date3)
        }

        // The string keys tell the view model which of the three proposed dates was tapped.
        binding.date1.root.setOnClickListener { viewModel.selectDate("date1") }
        binding.date2.root.setOnClickListener { viewModel.selectDate("date2") }
        binding.date3.root.setOnClickListener { viewModel.selectDate("date3") }

        binding.streetTextInput.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke pushes the whole current text to the view model.
                viewModel.setStreet(text.toString())
            }
        })

        binding.postalCodeTextInput.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.setPostalCode(text.toString())
            }
        })

        binding.cityTextInput.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.setCity(text.toString())
            }
        })

        binding.useCouponButton.setOnClickListener {
            viewModel.toggleUseCoupon()
        }

        binding.verifyCouponButton.setOnClickListener {
            // The coupon text is read only when verify is pressed; typing alone sends nothing.
            viewModel.submitCouponValue(binding.couponTextInput.editText?.text.toString())
        }

        binding.termsCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setTermsAccepted(isChecked)
        }

        binding.submitButton.setOnClickListener {
            // On success the callback branches on the operation result: Success shows the alert,
            // and RequirePayment opens the payment sheet with the returned payment.
            viewModel.submit { result ->
                when (result) {
                    is GenericResult.Success -> {
                        when (val operation = result.data) {
                            is CreateOperationResult.Success -> showAlertSuccess()
                            is CreateOperationResult.RequirePayment -> presentPaymentSheet(operation.payment)
                        }
                    }

                    is GenericResult.Error -> {
                        // Validation errors end here with no alert. API payload errors are alerted
                        // but not sent to Crashlytics, and any other exception is recorded and
                        // then alerted.
                        when (result.exception) {
                            is ValidationException -> return@submit
                            is ApiPayloadException -> {}
                            else -> FirebaseCrashlytics.getInstance().recordException(result.exception)
                        }
                        result.exception.printStackTrace()

                        AlertHelper.builder(requireContext(), getString(R.string.general_alert_fail), result.exception.message)
                            .setPositiveButton(R.string.ok, null)
                            .show()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * A null date hides its row, and an empty time shows the no-time string instead of a blank.
     */
    private fun populateDate(dateBinding: DateTimeLayoutBinding, bidDate: BidDate?) {
        if (bidDate == null) {
            dateBinding.root.visibility = View.GONE
            return
        }
        dateBinding.root.visibility = View.VISIBLE
        dateBinding.dateTextView.text = StringHelper.dateText(requireContext(), bidDate.day)
        if (bidDate.time.isEmpty()) {
            dateBinding.timeTextView.setText(R.string.job_time_none)
        } else {
            dateBinding.timeTextView.text = bidDate.time
        }
    }

    private fun presentPaymentSheet(payment: Payment) {
        pendingPayment = payment
        // The publishable key arrives with each payment, so Stripe is configured just before
        // presenting rather than once at startup.
        PaymentConfiguration.init(requireContext(), payment.publishableKey)
        paymentSheet.presentWithPaymentIntent(
            payment.intentClientSecret,
            PaymentSheet.Configuration(
                getString(R.string.app_name),
                PaymentSheet.CustomerConfiguration(payment.customerIdentifier, payment.customerEphemeralKey)
            )
        )
    }

    internal fun showAlertSuccess() {
        AlertHelper.builder(
            requireContext(),
            R.string.bid_accept_alert_success_title,
            R.string.bid_accept_alert_success_message
        )
            .setPositiveButton(R.string.ok) { _, _ -> findNavController().popBackStack() }
            .show()
    }

    internal fun updateValidationError(input: TextInputLayout, error: FieldValidationError?) {
        // A null error clears the field. A positive resource id wins over the text; with id 0 the
        // text is used, and with neither the previous error is left as it was.
        if (error == null) {
            input.error = null
            return
        }

        if (error.messageStringId > 0) {
            input.error = getString(error.messageStringId)
        } else if (!error.message.isNullOrEmpty()) {
            input.error = error.message
        }
    }

    /**
     * Same rules for a plain TextView, which is shown or hidden instead of carrying an error. With
     * neither an id nor text, it becomes visible with its old text.
     */
    internal fun TextView.updateValidationError(error: FieldValidationError?) {
        if (error == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE

        if (error.messageStringId > 0) {
            text = getString(error.messageStringId)
        } else if (!error.message.isNullOrEmpty()) {
            text = error.message
        }
    }

    internal fun setText(editText: EditText?, text: String) {
        // While the field has focus, it is rewritten only when the text differs, since setText
        // fires the text watchers again and replaces the selection the user is typing at. An
        // unfocused field is always rewritten, and a null field is ignored.
        if (editText != null && editText.hasFocus()) {
            if (editText.text.toString() != text) {
                editText.setText(text)
            }
        } else if (editText != null) {
            editText.setText(text)
        }
    }
}
