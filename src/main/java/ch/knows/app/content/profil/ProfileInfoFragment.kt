/*
 * Shows a bottom sheet with a person's profile: it first draws the image, badge and name passed in
 * through navigation arguments, then asks the view model to load the full public profile by
 * identifier. When the observed profile arrives, updateView replaces those placeholders, reveals
 * the location, membership and company lines, and rebuilds the list of property rows. The
 * show-profile button opens the loaded profile's name and href through FragmentHolderActivity's
 * web fragment type. All view access goes through a binding that exists only between onCreateView
 * and onDestroyView.
 */
package ch.knows.app.content.profil

import android.app.ActionBar
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs

import ch.knows.app.R
import ch.knows.app.content.FragmentHolderActivity
import ch.knows.app.data.api.user.PublicProfile
import ch.knows.app.databinding.FragmentProfileInfoBinding
import ch.knows.app.helper.BadgeHelper
import ch.knows.app.helper.ResourceHelper

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ProfileInfoFragment : BottomSheetDialogFragment() {

    /**
     * Scoped to this fragment and built by the view model's Factory object.
     */
    private val viewModel: ProfileInfoFragmentViewModel by viewModels {
        ProfileInfoFragmentViewModel.Factory
    }

    val args: ProfileInfoFragmentArgs by navArgs()

    private var _binding: FragmentProfileInfoBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfileInfoBinding.inflate(inflater, container, false)
        Glide.with(binding.profileImageView)
            .load(args.profileInfo.image)
            .into(binding.profileImageView)
        // A missing badge is passed on as an empty string rather than null.
        BadgeHelper.setBadgeImage(args.profileInfo.badge ?: "", binding.badgeImageView)
        binding.titleTextView.text = args.profileInfo.name

        // INVISIBLE keeps the space of these views reserved while the full profile loads.
        binding.locationTextView.visibility = View.INVISIBLE
        binding.memberTextView.visibility = View.INVISIBLE
        binding.companyTextView.visibility = View.INVISIBLE
        binding.showProfileButton.visibility = View.INVISIBLE
        binding.showProfileButton.setOnClickListener {
            // Clicking before a profile has loaded does nothing, since the value is still null.
            viewModel.publicProfile.value?.let {
                FragmentHolderActivity.startFragmentHolder(
                    requireContext(),
                    FragmentHolderActivity.TYPE_WEBFRAG,
                    it.name,
                    it.href,
                )
            }
        }

        // The spinner is hidden on every emission, including null, which leaves the placeholder
        // state in place.
        val profileObserver = Observer<PublicProfile?> { profile ->
            binding.progressIndicator.visibility = View.INVISIBLE
            if (profile != null) {
                updateView(profile)
            }
        }

        // Observing is tied to the view lifecycle and starts before the load request, so the
        // result of that request reaches this observer.
        viewModel.publicProfile.observe(viewLifecycleOwner, profileObserver)
        binding.progressIndicator.visibility = View.VISIBLE
        viewModel.loadPublicProfile(args.profileInfo.identifier)

        return binding.root
    }

    private fun updateView(publicProfile: PublicProfile) {
        binding.showProfileButton.visibility = View.VISIBLE
        Glide.with(binding.profileImageView)
            .load(publicProfile.image)
            .into(binding.profileImageView)
        BadgeHelper.setBadgeImage(publicProfile.badge, binding.badgeImageView)
        binding.titleTextView.text = publicProfile.name

        binding.locationTextView.visibility = View.VISIBLE
        binding.locationTextView.text = publicProfile.city

        binding.memberTextView.visibility = View.VISIBLE
        binding.memberTextView.text =
            getString(R.string.pf_my_profile_member_since, publicProfile.since)

        // GONE rather than INVISIBLE, so an empty company leaves no blank line.
        if (publicProfile.company.isNotEmpty()) {
            binding.companyTextView.visibility = View.VISIBLE
            binding.companyTextView.text =
                getString(R.string.pf_my_profile_company, publicProfile.company)
        } else {
            binding.companyTextView.visibility = View.GONE
        }

        // Clearing first keeps repeated emissions from stacking duplicate rows, and resets the
        // child count that addStringProperty uses for spacing.
        binding.propertiesContainer.removeAllViews()

        if (publicProfile.description.isNotEmpty()) {
            addStringProperty(
                getString(R.string.pf_my_profile_my_skills),
                publicProfile.description
            )
        }
        if (publicProfile.languages.isNotEmpty()) {
            addStringProperty(
                getString(R.string.pf_my_profile_my_languages),
                publicProfile.languages.joinToString(", ")
            )
        }
        if (publicProfile.educations.isNotEmpty()) {
            addStringProperty(
                getString(R.string.pf_my_profile_my_education),
                publicProfile.educations.joinToString(", ")
            )
        }
        if (publicProfile.badge.isNotEmpty()) {
            addBadgeProperty(
                getString(R.string.profile_label_award),
                publicProfile.badge
            )
        }
    }

    private fun addBadgeProperty(title: String, key: String) {
        // TODO: Add UI for badges.
    }

    private fun addStringProperty(title: String, value: String) {
        // Only rows after the first get a top gap: with skills and languages, the skills title has
        // no margin and the languages title gets 25dp.
        val requireSpacing = binding.propertiesContainer.childCount > 0
        val linearLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
        linearLayout.addView(titleTextView(requireSpacing).apply {
            // Kotlin's uppercase() is locale-independent, so titles read the same on every device
            // locale.
            text = title.uppercase()
        })
        linearLayout.addView(TextView(context).apply {
            layoutParams = ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT
            ).apply {
                // A 4dp gap separates the value from its title.
                topMargin = ResourceHelper.dpToPixel(4f, context.resources.displayMetrics)
            }
            text = value
            textSize = 15f
            setTextColor(context.getColor(R.color.slate_grey))
        })
        binding.propertiesContainer.addView(linearLayout)
    }

    /**
     * Builds a row title styled like the value text but in a medium sans-serif face.
     */
    private fun titleTextView(requireSpacing: Boolean) =
        TextView(context).apply {
            val layoutParams = ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT
            )
            if (requireSpacing) {
                layoutParams.topMargin = ResourceHelper.dpToPixel(25f, context.resources.displayMetrics)
            }
            setLayoutParams(layoutParams)
            textSize = 15f
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            setTextColor(context.getColor(R.color.slate_grey))
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment no longer refers to the destroyed view hierarchy.
        _binding = null
    }

}
