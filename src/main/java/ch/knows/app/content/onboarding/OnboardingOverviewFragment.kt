/*
 * Shows the welcome screen, whose button navigates to the tutorial container through an action
 * from the navigation graph.
 */
package ch.knows.app.content.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ch.knows.app.R

/**
 * Welcomes the new user and leads on to the tutorial.
 */
class OnboardingOverviewFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_onboarding_overview, container, false)

        // The action starts from this fragment in the graph, so navigate only succeeds while this
        // fragment is the current destination.
        view.findViewById<View>(R.id.onboarding_overview_btn).setOnClickListener {
            val directions =
                OnboardingOverviewFragmentDirections.actionOnboardingOverviewFragmentToOnboardingContainerFragment()
            findNavController().navigate(directions)
        }

        return view
    }
}
