/*
 * Shows a screen asking the user to confirm their email address and offers a button to the sign-in
 * screen. On creation, an optional navigation argument is passed to the activity-scoped onboarding
 * view model's confirmUser. View binding is held only between onCreateView and onDestroyView.
 */
package ch.knows.app.content.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ch.knows.app.databinding.FragmentConfirmmailBinding

/**
 * Fragment that informs the user that an email address confirmation is required for the signup.
 */
class EmailAddressConfirmationFragment : Fragment() {

    //---------------------------------------------------------------------------------------------
    // Private fields

    private var _binding: FragmentConfirmmailBinding? = null
    /**
     * Throws if accessed outside the period between onCreateView and onDestroyView, when _binding
     * is null.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so the same view model instance is shared with other fragments of
     * that activity.
     */
    private val viewModel: OnboardingViewModel by activityViewModels { OnboardingViewModel.factory }

    //---------------------------------------------------------------------------------------------
    // Arguments

    val args by navArgs<EmailAddressConfirmationFragmentArgs>()

    //---------------------------------------------------------------------------------------------
    // Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate, so every creation of the fragment that has this argument calls
        // confirmUser.
        args.emailConfirmationData?.let {
            viewModel.confirmUser(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentConfirmmailBinding.inflate(inflater, container, false)
        binding.onboardingGoToSigninBtn.setOnClickListener {
            findNavController().navigate(EmailAddressConfirmationFragmentDirections.actionConfirmMailFragmentToSignInFragment())
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released so the fragment holds no reference to a destroyed view.
        _binding = null
    }
}
