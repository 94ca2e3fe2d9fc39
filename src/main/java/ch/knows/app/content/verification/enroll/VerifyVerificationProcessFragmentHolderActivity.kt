/*
 * Runs a multi-step account verification flow whose pages sit in a ViewPager2 that the user cannot
 * swipe. When the activity is created it blocks touches, loads the verification status through the
 * view model, and then builds a page list from the steps reported as missing, always ending with a
 * thank-you page. The toolbar's next item drives progress: it asks the current step fragment to
 * validate and submit, moves forward one page on success, and shows a toast on error. The adapter
 * reads missingStepIdentifiers, so that list must be filled before setupViewPager runs.
 */
package ch.knows.app.content.verification.enroll

import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import ch.knows.app.R
import ch.knows.app.content.verification.AccountVerificationViewModel
import ch.knows.app.data.api.account.AccountVerification
import ch.knows.app.databinding.ActivityVerficationProcessFragmentholderBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class VerifyVerificationProcessFragmentHolderActivity : AppCompatActivity() {

    private lateinit var binding: ActivityVerficationProcessFragmentholderBinding
    private var mAdapter: VerificationPagerAdapter? = null
    var mMenu: Menu? = null

    /**
     * Ordered step ids, where pager position n shows the step at index n. The list is empty until
     * the status loads, so the pager has zero pages before then.
     */
    private var missingStepIdentifiers: List<Int> = emptyList()

    internal val accountViewModel: AccountVerificationViewModel by viewModels {
        AccountVerificationViewModel.factory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)

        binding = ActivityVerficationProcessFragmentholderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        findViewById<MaterialToolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.ic_close)
            setNavigationContentDescription(R.string.menu_close)
            setSupportActionBar(this)
        }
        setTitle(R.string.pf_verify_verification)

        // The status is loaded on every creation, including recreation, and each successful load
        // rebuilds the pager.
        checkAccountStatus()

        // Only logs each emitted status while the activity is at least STARTED. The pages are
        // built from the load callback, not from this collector.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                accountViewModel.verificationStatus.collectLatest { verification ->
                    Log.e("App", "status $verification")
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onPause() {
        super.onPause()
        // Running in onPause applies the pop animations whenever this screen is left, including
        // when it is covered by another activity.
        overridePendingTransition(
            R.anim.nav_default_pop_enter_anim,
            R.anim.nav_default_pop_exit_anim
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_verification_process, menu)
        // Kept so that next() can retitle the next item. next() dereferences it with !!, so the
        // menu must exist before any step submission succeeds.
        mMenu = menu
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.verification_menu_next -> {
                next()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun disableUserInteraction() {
        binding.verifyProcessProgressBar.visibility = View.VISIBLE
        // While the flag is set the window ignores all touches. Every path that calls this must
        // later call enableUserInteraction, or the screen stays frozen.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    private fun enableUserInteraction() {
        binding.verifyProcessProgressBar.visibility = View.GONE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    private fun checkAccountStatus() {
        disableUserInteraction()
        // Both outcomes re-enable touches first. On success the pages come from the current
        // verificationStatus value rather than from the result, so a null value leaves the pager
        // empty. The error toast falls back to the generic string when the exception message is
        // null or blank.
        accountViewModel.loadVerificationStatus { result ->

            enableUserInteraction()
            if (result is AccountVerificationViewModel.StatusResult.Success) {
                accountViewModel.verificationStatus.value?.let { verification ->
                    updateViews(verification)
                }
            } else if (result is AccountVerificationViewModel.StatusResult.Error) {
                Toast.makeText(
                    this@VerifyVerificationProcessFragmentHolderActivity,
                    result.exception.message.takeIf { !it.isNullOrBlank() }
                        ?: getString(R.string.general_error), Toast.LENGTH_LONG
                ).show()
            }

        }
    }

    private fun updateViews(verification: AccountVerification) {
        // Checks run in a fixed order, which sets the page order, and a null steps object counts
        // as nothing missing. For example, missing address and document give [0, 4, 6]: address,
        // ID, then thank-you.
        missingStepIdentifiers = buildList<Int> {
            if (verification.missing?.steps?.address == true) add(idStepAddress)
            if (verification.missing?.steps?.dateOfBirth == true) add(idStepBirthday)
            if (verification.missing?.steps?.terms == true) add(idStepToS)
            if (verification.missing?.steps?.bankAccount == true) add(idStepBankAccount)
            if (verification.missing?.steps?.document == true) add(idStepID)
            if (verification.missing?.steps?.additionalDocument == true) add(
                idStepAdditionalDocument
            )
            add(idStepThankYou)
        }

        setupViewPager()
    }

    private fun setupViewPager() {
        // Each load creates a new adapter, replacing any earlier one.
        mAdapter = VerificationPagerAdapter(this)
        binding.verificationViewpager.apply {
            offscreenPageLimit = 1
            adapter = mAdapter
            isUserInputEnabled = false // to prevent swipe
        }
    }

    private fun next() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // toggleSoftInput flips the keyboard's visibility, so it is only called while an input is
        // accepting text, to hide the keyboard.
        if (imm.isAcceptingText) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }

        // FragmentStateAdapter tags its fragments "f" plus the item id, which by default is the
        // position, so page 2 is found as "f2".
        val currentFragment =
            supportFragmentManager.findFragmentByTag("f" + binding.verificationViewpager.currentItem)

        // On the last page, next closes the activity without submitting anything.
        if (currentFragment is VerifyStepThankYouFragment) {
            finish()
            return
        }

        if (currentFragment is VerifyStepFragment) {
            // If the form is invalid, nothing happens here and touches stay enabled.
            if (currentFragment.isFormValid()) {
                disableUserInteraction()

                currentFragment.submitStep(object : VerifyStepFragment.StepSubmissionListener {
                    override fun onSuccess() {
                        enableUserInteraction()
                        // Pages only advance here, because swiping is turned off.
                        binding.verificationViewpager.currentItem =
                            binding.verificationViewpager.currentItem + 1

                        // Example: with three pages, advancing to page 2 gives 2 == 3 - 1, so the
                        // item title becomes done. The next press then reaches the thank-you
                        // branch and finishes.
                        if (binding.verificationViewpager.currentItem == mAdapter!!.itemCount - 1) {
                            mMenu!!.findItem(R.id.verification_menu_next)
                                .setTitle(R.string.pf_verify_nav_btn_done)
                        }
                    }

                    @Deprecated("Deprecated in Java")
                    override fun onVerifyStepUpdateError(error: String) {
                        enableUserInteraction()
                        Toast.makeText(
                            this@VerifyVerificationProcessFragmentHolderActivity,
                            error,
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    // This path also records the exception in Crashlytics. The toast shows
                    // localizedMessage, which can be null.
                    override fun onVerifyStepUpdateError(error: Exception) {
                        error.printStackTrace()
                        FirebaseCrashlytics.getInstance().recordException(error)
                        enableUserInteraction()
                        Toast.makeText(
                            this@VerifyVerificationProcessFragmentHolderActivity,
                            error.localizedMessage,
                            Toast.LENGTH_LONG
                        ).show()
                    }

                })
            }
        }
    }

    /**
     * Declared inner so that it reads the activity's current missingStepIdentifiers each time it
     * is called.
     */
    private inner class VerificationPagerAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {

        override fun getItemCount(): Int {
            return missingStepIdentifiers.size
        }

        override fun createFragment(position: Int): Fragment {
            // Any id not listed below also maps to the thank-you page.
            return when (missingStepIdentifiers[position]) {
                idStepAddress -> VerifyStepAddressFragment()
                idStepBirthday -> VerifyStepBirthdayFragment()
                idStepToS -> VerifyStepToSFragment()
                idStepBankAccount -> VerifyStepBankAccountFragment()
                idStepID -> VerifyStepIDFragment()
                idStepAdditionalDocument -> VerifyStepAdditionalDocumentFragment()
                idStepThankYou -> VerifyStepThankYouFragment()
                else -> VerifyStepThankYouFragment()
            }
        }
    }

    companion object {
        /**
         * These ids only act as keys shared by updateViews and createFragment, so they only need
         * to be distinct.
         */
        private const val idStepAddress = 0
        private const val idStepBirthday = 1
        private const val idStepToS = 2
        private const val idStepBankAccount = 3
        private const val idStepID = 4
        private const val idStepAdditionalDocument = 5
        private const val idStepThankYou = 6
    }

}
