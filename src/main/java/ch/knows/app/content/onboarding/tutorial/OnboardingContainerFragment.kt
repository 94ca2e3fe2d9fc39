/*
 * Shows the tutorial as a ViewPager2 whose pages are built on demand from a fixed list of image,
 * title and description resources. A done button pops this screen off the navigation back stack.
 */
package ch.knows.app.content.onboarding.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import ch.knows.app.R

/**
 * The tutorial: pages of [OnboardingItemFragment] the user swipes through.
 */
class OnboardingContainerFragment : Fragment() {

    /**
     * Each Triple is (drawable, title string, description string); page count and order follow
     * this list, so adding an entry adds a page.
     */
    private val pages = listOf(
        Triple(R.drawable.ic_profile_offer, R.string.ob_tutorial_1_title, R.string.ob_tutorial_1_description),
        Triple(R.drawable.ic_dashboard_chats, R.string.ob_tutorial_2_title, R.string.ob_tutorial_2_description),
        Triple(R.drawable.ic_star_empty, R.string.ob_tutorial_3_title, R.string.ob_tutorial_3_description),
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_onboarding_container, container, false)

        view.findViewById<ViewPager2>(R.id.onboarding_container_pager).adapter =
            object : FragmentStateAdapter(this) {
                override fun getItemCount(): Int = pages.size

                override fun createFragment(position: Int): Fragment {
                    val (imgResource, title, description) = pages[position]
                    // Resource ids are resolved to text here, so each page receives plain strings.
                    return OnboardingItemFragment.newInstance(imgResource, getString(title), getString(description))
                }
            }

        view.findViewById<View>(R.id.onboarding_container_done_btn).setOnClickListener {
            // Popping returns to whatever destination lies below this one in the back stack.
            findNavController().popBackStack()
        }

        return view
    }
}
