/*
 * Shows the first onboarding screen, whose two buttons each navigate through the navigation graph,
 * one to registration and one to sign in. The binding is created in onCreateView and dropped in
 * onDestroyView, so the fragment does not keep a destroyed view alive.
 */
package ch.knows.app.content.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import ch.knows.app.databinding.FragmentStartBinding

/**
 * Allows the user to switch between the register and the sign in flow.
 */
class StartFragment : Fragment() {
    private var _binding: FragmentStartBinding? = null
    /**
     * Valid only while the view exists; reading it after onDestroyView throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the root to the container to the fragment framework.
        _binding = FragmentStartBinding.inflate(inflater, container, false)

        binding.startBtnRegister.setOnClickListener {
            val directions = StartFragmentDirections.actionStartFragmentToRegisterFragment()
            findNavController().navigate(directions)
        }

        binding.startBtnSignin.setOnClickListener {
            val directions = StartFragmentDirections.actionStartFragmentToSignInFragment()
            findNavController().navigate(directions)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }
}
