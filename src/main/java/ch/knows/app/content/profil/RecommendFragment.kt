/*
 * Lets the user recommend the app by e-mail. The button hands the typed address to the view model.
 * A collector of its UI state then shows loading, field errors and a result alert. The alert is
 * shown once, then the field is cleared and the view model's state reset.
 */
package ch.knows.app.content.profil

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ch.knows.app.databinding.FragmentRecommendBinding
import ch.knows.app.helper.AlertHelper
import kotlinx.coroutines.launch

class RecommendFragment : Fragment() {
    private var _binding: FragmentRecommendBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    private val viewModel: RecommendFragmentViewModel by viewModels { RecommendFragmentViewModel.Factory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRecommendBinding.inflate(inflater, container, false)

        binding.recommendBtn.setOnClickListener {
            // The fragment does no checking of its own; any error comes back through
            // uiState.errorMessage.
            viewModel.submit(binding.emailTextInput.editText?.text.toString())
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->
                    binding.recommendBtn.isEnabled = !uiState.isLoading

                    // Cleared first so that an error from an earlier state disappears when the new
                    // state has none.
                    binding.emailTextInput.error = null
                    uiState.errorMessage?.also {
                        // A string resource id above zero wins over the message text; with
                        // neither, the field shows no error.
                        if (it.messageStringId > 0) { binding.emailTextInput.error = getString(it.messageStringId) }
                        else if (!it.message.isNullOrEmpty()) { binding.emailTextInput.error = it.message }
                    }

                    uiState.alert?.also { alert ->
                        AlertHelper.builder(requireContext(), alert.title, alert.message)
                            .setPositiveButton(alert.okAction, null)
                            .show()
                        // resetState runs right after the alert is shown; while the state still
                        // carried the alert, each new emission or restart of collection would show
                        // the dialog again.
                        binding.emailTextInput.editText?.setText("")
                        viewModel.resetState()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
