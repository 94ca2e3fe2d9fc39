/*
 * Final, static thank-you screen of the verification flow: it only inflates its layout and has no
 * logic or state beyond the binding.
 */
package ch.knows.app.content.verification.enroll

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ch.knows.app.databinding.FragmentVerifyStepThankYouBinding

class VerifyStepThankYouFragment : Fragment() {
    private var _binding: FragmentVerifyStepThankYouBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVerifyStepThankYouBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared here because the fragment can outlive its view; binding throws if it is read
        // afterwards.
        _binding = null
    }
}
