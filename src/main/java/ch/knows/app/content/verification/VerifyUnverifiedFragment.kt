/*
 * Shows the screen for the unverified status and lets the user begin verification. onCreateView
 * inflates the layout, wires the info icon to the inherited presentInfo and the verify button to
 * launch VerifyVerificationProcessFragmentHolderActivity with a custom transition. The binding is
 * valid only between onCreateView and onDestroyView.
 */
package ch.knows.app.content.verification

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import ch.knows.app.R
import ch.knows.app.content.verification.enroll.VerifyVerificationProcessFragmentHolderActivity
import ch.knows.app.databinding.FragmentVerifyStatusUnverifiedBinding

/**
 *
 * Fragment for representing user status `unverified` in the verification process.
 *
 * @see [VerifyFragment]
 */
class VerifyUnverifiedFragment : VerifyFragment() {

    // Declarations

    private var _binding: FragmentVerifyStatusUnverifiedBinding? = null

    /**
     * Throws if read outside the view's lifetime.
     */
    private val binding get() = _binding!!

    private val verificationViewModel:
        AccountVerificationViewModel by activityViewModels {
        AccountVerificationViewModel.factory
    }

    // Methods

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVerifyStatusUnverifiedBinding.inflate(inflater, container, false)

        binding.statusHeader.aboutImageView.setOnClickListener {
            presentInfo()
        }

        // overridePendingTransition is called right after startActivity so the pop enter and exit
        // animations apply to that launch.
        binding.verifyUnverifiedBtnVerify.setOnClickListener {
            // Start the activity holding the verification process
            startActivity(Intent(
                this.activity, VerifyVerificationProcessFragmentHolderActivity::class.java))
            // Transition animation
            requireActivity().overridePendingTransition(
                R.anim.nav_default_pop_enter_anim, R.anim.nav_default_pop_exit_anim)
        }

        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views, since the fragment may outlive its view.
        _binding = null
    }
}
