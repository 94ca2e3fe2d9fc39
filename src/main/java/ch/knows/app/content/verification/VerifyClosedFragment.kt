/*
 * Shows the screen for a verification status that is closed. Its only actions are opening the info
 * view through presentInfo and starting an email to support. It uses the usual Fragment
 * view-binding lifecycle: the binding exists only between onCreateView and onDestroyView.
 */
package ch.knows.app.content.verification

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ch.knows.app.databinding.FragmentVerifyStatusClosedBinding

class VerifyClosedFragment : VerifyFragment() {
    private var _binding: FragmentVerifyStatusClosedBinding? = null
    /**
     * This throws if it is read outside the view's lifetime, for example in a click that arrives
     * after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVerifyStatusClosedBinding.inflate(inflater, container, false)
        binding.statusHeader.aboutImageView.setOnClickListener {
            presentInfo()
        }
        binding.verifyClosedBtnVerify.setOnClickListener {
            val emailIntent = Intent(Intent.ACTION_SENDTO)
            // ACTION_SENDTO with a mailto: URI matches only email apps.
            emailIntent.data = Uri.parse("mailto:")
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@helpdesk.example"))
            // If no app can handle the intent, the tap does nothing, which avoids an
            // ActivityNotFoundException.
            if (emailIntent.resolveActivity(requireContext().packageManager) != null) {
                startActivity(emailIntent)
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This drops the binding so the destroyed view hierarchy is not kept alive by the
        // fragment.
        _binding = null
    }
}
