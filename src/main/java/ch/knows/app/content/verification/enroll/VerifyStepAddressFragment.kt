/*
 * Collects a street, postal code and city and passes them to the activity-scoped
 * AccountVerificationViewModel when the step is submitted. The view binding exists only from
 * onCreateView to onDestroyView. Text watchers clear a field's error as soon as it is edited.
 * isFormValid sets or clears the error on all three fields. submitStep reads the raw field text
 * and does no checks of its own, so validation happens only in isFormValid.
 */
package ch.knows.app.content.verification.enroll

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import ch.knows.app.R
import ch.knows.app.content.verification.AccountVerificationViewModel
import ch.knows.app.databinding.FragmentVerifyStepAddressBinding

class VerifyStepAddressFragment : VerifyStepFragment() {

    private var _binding: FragmentVerifyStepAddressBinding? = null
    /**
     * Throws outside the view's lifetime, so the validators and submitStep may only run while the
     * view exists.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so fragments of the same activity that request it this way share one
     * instance.
     */
    private val accountViewModel: AccountVerificationViewModel by activityViewModels {
        AccountVerificationViewModel.factory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentVerifyStepAddressBinding.inflate(inflater, container, false)

        // Any edit clears the error at once. The field is checked again only when isFormValid
        // runs.
        binding.verifyStepAddressEtStreet.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                setFormValueStreetValid(true)
            }

            override fun afterTextChanged(s: Editable) {}
        })

        binding.verifyStepAddressEtPlz.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                setFormValuePLZValid(true)
            }

            override fun afterTextChanged(s: Editable) {}
        })

        binding.verifyStepAddressEtCity.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                setFormValueCityValid(true)
            }

            override fun afterTextChanged(s: Editable) {}
        })

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding lets the view be collected. The binding getter throws until the
        // next onCreateView.
        _binding = null
    }

    /**
     * Sends the field text exactly as typed, without trimming, and passes the listener through
     * unchanged.
     */
    override fun submitStep(stepSubmissionListener: StepSubmissionListener) =
        accountViewModel.submitAddress(
            street = binding.verifyStepAddressEtStreet.text.toString(),
            postalCode = binding.verifyStepAddressEtPlz.text.toString(),
            city = binding.verifyStepAddressEtCity.text.toString(),
            stepSubmissionListener,
        )

    /**
     * All three fields are checked rather than stopping at the first failure, so every missing
     * field shows its error at once. For example, an empty street and city with a filled postal
     * code sets two errors and returns false.
     */
    override fun isFormValid(): Boolean {
        var valid = true

        if (!isFormValueStreetValid()) {
            setFormValueStreetValid(false)
            valid = false
        } else {
            setFormValueStreetValid(true)
        }

        if (!isFormValueZIPValid()) {
            setFormValuePLZValid(false)
            valid = false
        } else {
            setFormValuePLZValid(true)
        }

        if (!isFormValueCityValid()) {
            setFormValueCityValid(false)
            valid = false
        } else {
            setFormValueCityValid(true)
        }

        return valid
    }

    /**
     * Only an empty field fails, so a field holding just a space passes. The !! assumes the
     * EditText never returns null text.
     */
    private fun isFormValueStreetValid(): Boolean =
        binding.verifyStepAddressEtStreet.text!!.length > 0

    private fun setFormValueStreetValid(isValid: Boolean) {
        if (isValid) binding.verifyStepAddressTilStreet.error = null
        else binding.verifyStepAddressTilStreet.error = getText(R.string.verfiy_step_address_street_error)
    }

    private fun isFormValueZIPValid(): Boolean =
        binding.verifyStepAddressEtPlz.text!!.length > 0

    private fun isFormValueCityValid(): Boolean =
        binding.verifyStepAddressEtCity.text!!.length > 0

    private fun setFormValueCityValid(isValid: Boolean) {
        if (isValid) binding.verifyStepAddressTilCity.error = null
        else binding.verifyStepAddressTilCity.error = getText(R.string.verfiy_step_address_city_error)
    }

    private fun setFormValuePLZValid(isValid: Boolean) {
        if (isValid) binding.verifyStepAddressTilPlz.error = null
        else binding.verifyStepAddressTilPlz.error = getText(R.string.verfiy_step_address_plz_error)
    }

}
