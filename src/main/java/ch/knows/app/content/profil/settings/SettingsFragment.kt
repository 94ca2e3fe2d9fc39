/*
 * Builds the settings screen, where each button either moves to another screen or opens a web
 * page. The payment method, bank account and account deletion buttons navigate through generated
 * nav graph actions. The terms, privacy and imprint buttons call
 * FragmentHolderActivity.openWebsite in the system browser with a URL and title from string
 * resources and the current user from the view model. The binding exists only between onCreateView
 * and onDestroyView.
 */
package ch.knows.app.content.profil.settings

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import ch.knows.app.R
import ch.knows.app.content.FragmentHolderActivity
import ch.knows.app.databinding.FragmentSettingsBinding

class SettingsFragment : Fragment() {

    private var _binding: FragmentSettingsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so click handlers only use it
     * while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * The companion factory builds the view model, so it gets the application's user repository
     * instead of needing a no-argument constructor.
     */
    private val viewModel: SettingsFragmentViewModel by viewModels {
        SettingsFragmentViewModel.factory
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)

        binding.settingsBtnPaymethod.setOnClickListener {
            val action =
                SettingsFragmentDirections.actionSettingsFragmentToPaymentMethodListFragment()
            findNavController().navigate(action)
        }
        binding.settingsBtnBankaccount.setOnClickListener {
            val action =
                SettingsFragmentDirections.actionSettingsFragmentToBankAccountListFragment()
            findNavController().navigate(action)
        }

        binding.deleteAccountButton.setOnClickListener {
            val action =
                SettingsFragmentDirections.actionSettingsFragmentToAccountDeleteFragment()
            findNavController().navigate(action)
        }
        binding.settingsBtnAgb.setOnClickListener {
            // The current user is read when the button is clicked, not when the view is created,
            // so it reflects the latest value.
            FragmentHolderActivity.openWebsite(
                requireActivity(),
                Uri.parse(getString(R.string.env_AGB_URL)),
                getString(R.string.ob_register_user_agreement_clickable_keyword_terms),
                viewModel.currentUser.value,
                openInSystemBrowser = true
            )
        }
        binding.settingsBtnTerms.setOnClickListener {
            FragmentHolderActivity.openWebsite(
                requireActivity(),
                Uri.parse(getString(R.string.env_PRIVACY_URL)),
                getString(R.string.ob_register_user_agreement_clickable_keyword_privacy),
                viewModel.currentUser.value,
                openInSystemBrowser = true
            )
        }
        binding.settingsBtnLegal.setOnClickListener {
            FragmentHolderActivity.openWebsite(
                requireActivity(),
                Uri.parse(getString(R.string.env_IMPRINT_URL)),
                getString(R.string.pf_settings_menu_list_impressum),
                viewModel.currentUser.value,
                openInSystemBrowser = true
            )
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the views be freed, because the fragment instance can outlive
        // its view, as on the back stack.
        _binding = null
    }

}
