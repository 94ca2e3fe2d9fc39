/*
 * Shows the screen for the verified status, where only the header's info icon is wired, to the
 * inherited presentInfo; there is no action button or view model here. The binding is held only
 * while the view exists and is cleared in onDestroyView.
 */
package ch.knows.app.content.verification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ch.knows.app.databinding.FragmentVerifyStatusVerifiedBinding

/**
 *
 * Fragment for representing user status `verified` in the verification process.
 *
 * @see [VerifyFragment]
 */
class VerifyVerifiedFragment : VerifyFragment() {

    // Declarations

    private var _binding: FragmentVerifyStatusVerifiedBinding? = null

    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    // Methods

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVerifyStatusVerifiedBinding.inflate(inflater, container, false)

        binding.statusHeader.aboutImageView.setOnClickListener {
            presentInfo()
        }

        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
