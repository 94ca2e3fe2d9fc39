/*
 * Shows the pending verification status from a fixed layout, wiring the header info icon to the
 * inherited presentInfo alert and reading no view model state.
 */
package ch.knows.app.content.verification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ch.knows.app.databinding.FragmentVerifyStatusPendingBinding

class VerifyPendingFragment : VerifyFragment() {
    private var _binding: FragmentVerifyStatusPendingBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVerifyStatusPendingBinding.inflate(inflater, container, false)

        binding.statusHeader.aboutImageView.setOnClickListener {
            presentInfo()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept while the fragment lives
        // on.
        _binding = null
    }

}
