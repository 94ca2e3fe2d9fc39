/*
 * Shows the account verification status screen. While the activity is started, it watches the view
 * model's verification status and puts the fragment that matches the current status into a
 * container. A status load starts on every onStart and from the reload menu item. A progress bar
 * stays visible until the view model's completion callback hides it. The fragment shown depends
 * only on what the status flow emits, not on which call started the load.
 */
package ch.knows.app.content.verification

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ch.knows.app.R
import ch.knows.app.data.api.account.VerificationStatus
import ch.knows.app.databinding.ActivityFragmentholderBinding
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class VerifyStatusFragmentHolderActivity : AppCompatActivity() {

    /**
     * The view model is built through its factory and scoped to this activity, so it and its
     * status flow survive configuration changes.
     */
    private val verificationViewModel: AccountVerificationViewModel by viewModels {
        AccountVerificationViewModel.factory
    }
    private lateinit var binding: ActivityFragmentholderBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind and inflate root layout.
        binding = ActivityFragmentholderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        // The support action bar is only non-null after setSupportActionBar above, so these calls
        // must follow it.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        // Set the screen title.
        setTitle(R.string.pf_verify_verification)

        // Display correct fragment depending on status.
        lifecycleScope.launch {
            // Collection stops when the activity falls below STARTED and restarts when it returns,
            // so no fragment transaction is committed while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null verification, or a status string matching none of the enum values, gives
                // a null fragment, so whatever fragment is already shown stays.
                verificationViewModel.verificationStatus.collectLatest { verification ->
                    val fragment = when (verification?.status) {
                        VerificationStatus.UNREGISTERED.value -> {
                            VerifyUnregisteredFragment()
                        }
                        VerificationStatus.UNVERIFIED.value -> {
                            VerifyUnverifiedFragment()
                        }
                        VerificationStatus.PENDING.value -> {
                            VerifyPendingFragment()
                        }
                        VerificationStatus.FAILED.value -> {
                            VerifyDeniedFragment()
                        }
                        VerificationStatus.VERIFIED.value -> {
                            VerifyVerifiedFragment()
                        }
                        VerificationStatus.CLOSED.value -> {
                            VerifyClosedFragment()
                        }
                        else -> null
                    }

                    // Load fragment into `fragmentholder_container`.
                    if (fragment != null)
                        // Replace removes whatever fragment is already in the container, so only
                        // one status fragment is shown at a time.
                        supportFragmentManager
                            .beginTransaction()
                            .replace(R.id.fragmentholder_container, fragment)
                            .commit()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Check account status every time the screen starts.
        checkStripeAccountStatus()
    }


    /**
     * Up finishes this activity instead of navigating to a parent, and returning true marks the
     * event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_verification_status, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The reload item runs the same check as onStart.
        if (item.itemId == R.id.verification_status_menu_reload) {
            checkStripeAccountStatus()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The progress bar is shown before the request, and only the callback passed to
     * loadVerificationStatus hides it again.
     */
    private fun checkStripeAccountStatus() {
        binding.verifyStatusProgressBar.visibility = View.VISIBLE
        verificationViewModel.loadVerificationStatus {
            // Hide progress in any case
            binding.verifyStatusProgressBar.visibility = View.GONE
        }
    }


}
