/*
 * Shows the signed-in user's profile header and a menu of buttons that navigate to other screens,
 * open web pages or confirm a logout. Two sources fill the header: the view model's currentUser
 * flow, collected from onCreate while the fragment is started, and its profile LiveData, observed
 * in onCreateView just before fetchProfile is called. Both paths reveal the name, image and
 * open-profile views and write the same full name and Glide image. The binding exists only between
 * onCreateView and onDestroyView, and both writers touch it only from started lifecycle states.
 */
package ch.knows.app.content.home

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionInflater
import ch.knows.app.R
import ch.knows.app.content.FragmentHolderActivity
import ch.knows.app.databinding.FragmentProfileOverviewBinding
import ch.knows.app.helper.AlertHelper
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch

class ProfileOverviewFragment : Fragment() {

    private var _binding: FragmentProfileOverviewBinding? = null
    /**
     * Non-null accessor for the binding; it throws if read before onCreateView or after
     * onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to this fragment by viewModels, so the same instance survives configuration changes;
     * its factory comes from ProfileOverviewFragmentViewModelClosure2.
     */
    private val viewModel: ProfileOverviewFragmentViewModel by viewModels(
        factoryProducer = ProfileOverviewFragmentViewModelClosure2,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same move transition is used for entering and returning, so shared elements animate
        // in both directions.
        sharedElementEnterTransition = TransitionInflater
            .from(requireContext())
            .inflateTransition(android.R.transition.move)
        sharedElementReturnTransition = TransitionInflater
            .from(requireContext())
            .inflateTransition(android.R.transition.move)

        lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the fragment drops below STARTED and
            // restarts it on the next start, so views are not written while stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.currentUser.collect { user ->
                    when(user) {
                        null -> {
                            // A null user is only logged; the header views keep whatever they last
                            // showed.
                            Log.e("App", "user logout")
                        }
                        else -> {
                            binding.profileNameTextView.visibility = View.VISIBLE
                            binding.profileImageView.visibility =
                                View.VISIBLE
                            binding.openProfileTextView.visibility =
                                View.VISIBLE
                            // Example: firstName X and lastName Y give "X Y".
                            val name = "${user.firstName} ${user.lastName}"
                            binding.profileNameTextView.text = name
                            Glide
                                .with(binding.profileImageView)
                                .load(user.imageUrl)
                                .into(binding.profileImageView)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentProfileOverviewBinding.inflate(
            inflater,
            container,
            false,
        )

        binding.profileOverviewBtnFavorites.setOnClickListener {
            onViewClicked(it)
        }
        binding.profileOverviewBtnSearchabo.setOnClickListener {
            onViewClicked(it)
        }
        binding.profileOverviewBtnMyoffers.setOnClickListener {
            val directions = ProfileOverviewFragmentDirections.actionHomeNavProfilToMyOffersFragment()
            findNavController().navigate(directions)
        }

        binding.profileOverviewBtnVerification.setOnClickListener {
            findNavController().navigate(R.id.action_profil_to_verify_status)
        }
        binding.profileOverviewBtnAwards.setOnClickListener {
            onViewClicked(it)
        }
        binding.profileOverviewBtnSettings.setOnClickListener {
            findNavController().navigate(R.id.action_profil_to_settingsFragment)
        }
        binding.profileOverviewBtnSupport.setOnClickListener {
            // currentUser.value is read at click time, so it can be null if the flow has emitted
            // null.
            FragmentHolderActivity.openWebsite(
                context = requireActivity(),
                url = getString(R.string.env_SUPPORT_URL).toUri(),
                title = getString(R.string.support_title),
                currentUser = viewModel.currentUser.value,
                openInSystemBrowser = true,
            )
        }
        binding.profileOverviewBtnHelp.setOnClickListener {
            FragmentHolderActivity.openWebsite(
                context = requireActivity(),
                url = getString(R.string.env_HELP_URL).toUri(),
                title = getString(R.string.pf_nav_title_help),
                currentUser = viewModel.currentUser.value,
                openInSystemBrowser = true,
            )
        }
        binding.profileOverviewBtnRecommend.setOnClickListener {
            val directions = ProfileOverviewFragmentDirections.actionHomeNavProfilToRecommendFragment()
            findNavController().navigate(directions)
        }
        binding.profileOverviewBtnAbout.setOnClickListener {
            FragmentHolderActivity.openWebsite(
                context = requireActivity(),
                url = getString(R.string.env_ABOUT_URL).toUri(),
                title = getString(R.string.pf_nav_title_about_knows),
                currentUser = viewModel.currentUser.value,
                openInSystemBrowser = true,
            )
        }
        binding.profileOverviewBtnLogout.setOnClickListener {
            // Logout runs only from the positive button; dismissing the dialog leaves the session
            // untouched.
            AlertHelper.builder(
                requireContext(),
                "",
                getString(R.string.pf_alert_logout_title),
                -1,
            ).setPositiveButton(R.string.ok) { _, _ ->
                viewModel.logout()
            }.show()
        }
        binding.profileInfoViewGroup.setOnClickListener {
            FragmentHolderActivity.openWebsite(
                context = requireActivity(),
                url = getString(R.string.env_PROFILE_EDIT_URL).toUri(),
                title = "",
                currentUser = viewModel.currentUser.value,
                openInSystemBrowser = true,
            )
        }

        val profileLD = viewModel.profile

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed,
        // before the binding is cleared.
        profileLD.observe(viewLifecycleOwner) { user ->
            binding.profileProgressIndicator.visibility = View.GONE
            when (user) {
                null -> {
                }
                else -> {
                    binding.profileNameTextView.visibility = View.VISIBLE
                    binding.profileImageView.visibility =
                        View.VISIBLE
                    binding.openProfileTextView.visibility =
                        View.VISIBLE
                    val name = "${user.firstName} ${user.lastName}"
                    binding.profileNameTextView.text = name
                    Glide
                        .with(binding.profileImageView)
                        .load(user.imageUrl)
                        .into(binding.profileImageView)
                }
            }
        }
        // The loading state is set after observe is registered. This is safe because LiveData
        // delivers only once the view lifecycle is started, never synchronously inside
        // onCreateView, so a cached value cannot be overwritten here.
        binding.profileProgressIndicator.visibility = View.VISIBLE
        binding.profileNameTextView.visibility = View.GONE
        binding.profileImageView.visibility =
            View.GONE
        binding.openProfileTextView.visibility =
            View.GONE
        // Requests the profile on every view creation, including returns from the back stack,
        // which show the progress indicator again.
        viewModel.fetchProfile()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment holds no views while it sits on the back stack.
        _binding = null
    }

    /**
     * Only the searchabo id maps to a destination; clicks from other buttons routed here match no
     * branch, and nothing happens.
     */
    private fun onViewClicked(view: View) {
        when (view.id) {
            R.id.profile_overview_btn_searchabo -> findNavController().navigate(ProfileOverviewFragmentDirections.actionHomeNavProfilToSearchaboFragment())
        }
    }
}
