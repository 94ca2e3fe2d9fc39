/*
 * Runs a four-step wizard for creating, editing or republishing an offer. Each step is a fragment
 * in a ViewPager2 whose swiping is turned off, so the previous and next buttons and the back
 * handler move between steps through the view model. The navigation arguments mode and hash go to
 * the view model factory, and mode also picks the toolbar title. The next button on the final step
 * publishes, and the save menu item saves without publishing. Both go through submitOffer, whose
 * callback shows a success or error dialog, and the dialogs that end the activity set an OK result
 * string before finishing.
 */
package ch.knows.app.content.offer

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavArgsLazy
import androidx.viewpager2.adapter.FragmentStateAdapter
import ch.knows.app.R
import ch.knows.app.content.offer.step1.SelectCategoryFragment
import ch.knows.app.content.offer.step2.AddOfferStep2Fragment
import ch.knows.app.content.offer.step3.AddOfferStep3Fragment
import ch.knows.app.content.offer.step4.AddOfferStep4Fragment
import ch.knows.app.data.GenericResult
import ch.knows.app.data.OfferRepository
import ch.knows.app.data.api.ApiPayloadException
import ch.knows.app.data.api.offer.DetailOffer
import ch.knows.app.data.api.offer.OfferStatus
import ch.knows.app.databinding.ActivityAddofferBinding
import ch.knows.app.helper.AlertHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch

class AddOfferActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before anything reads it; it is internal so the tab-state collector in
     * the other class can reach the step buttons.
     */
    internal lateinit var binding: ActivityAddofferBinding
    val args: AddOfferActivityArgs by NavArgsLazy(
        AddOfferActivityArgs::class,
        AddOfferActivitySpecialInlinedNavArgsClosure(this)
    )
    /**
     * Created on first access, which also resolves args at that moment, because the factory needs
     * args.mode and args.hash.
     */
    internal val viewModel: AddOfferActivityViewModel by ViewModelLazy(
        AddOfferActivityViewModel::class,
        AddOfferActivitySpecialInlinedViewModelsDefaultClosure2(this),
        { AddOfferActivityViewModel.Companion.Factory(args.mode, args.hash) },
        AddOfferActivitySpecialInlinedViewModelsDefaultClosure3(null, this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddofferBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Animates size changes in the top nav row, such as a tab button gaining or losing its
        // text in updateTabButton.
        binding.addofferTopNavlayout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
        binding.toolbar.setNavigationIcon(R.drawable.ic_close)
        setSupportActionBar(binding.toolbar)
        // Only MODE_EDIT gets the edit title; MODE_NEW and MODE_REPUBLISH both show the publish
        // title.
        if (args.mode == MODE_EDIT) {
            supportActionBar?.title = getString(R.string.publish_nav_item_title_edit)
        } else {
            supportActionBar?.title = getString(R.string.publish_nav_item_title)
        }
        val adapter = StepFragmentAdapter(this)
        // Keeps one neighbouring step page on each side alive, so its fragment state survives
        // moving one step away and back.
        binding.stepsViewPager.offscreenPageLimit = 1
        binding.stepsViewPager.adapter = adapter
        // Turns off swiping, so the user cannot skip steps by dragging the pager.
        binding.stepsViewPager.isUserInputEnabled = false

        lifecycleScope.launch {
            // The block runs each time the activity reaches STARTED and is cancelled when it drops
            // below STARTED, so nothing is collected while the activity is stopped.
            this@AddOfferActivity.repeatOnLifecycle(
                Lifecycle.State.STARTED,
                AddOfferActivityOnCreateClosure1x1(this@AddOfferActivity)
            )
        }

        binding.previousButton.setOnClickListener {
            viewModel.gotoPreviousStep()
        }
        binding.nextButton.setOnClickListener {
            // On the last step the next button publishes (isPublish true) instead of advancing.
            if (viewModel.isFinalStep()) {
                submitOffer(true)
            } else {
                viewModel.gotoNextStep()
            }
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // On the first page, the callback disables itself before re-dispatching. Without
                // that, onBackPressed would call this same callback again instead of running the
                // default back behaviour. On any later page, back goes one step earlier.
                if (binding.stepsViewPager.currentItem <= 0) {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                } else {
                    viewModel.gotoPreviousStep()
                }
            }
        })
    }

    /**
     * Only DRAFT and PUBLISHED statuses show a dialog; any other status shows nothing. A draft
     * lets the user keep drafting, which only dismisses the dialog, or go to their offers with
     * result "goto_my_offers". A published offer finishes with result "void" once the user taps
     * OK.
     */
    private fun afterOfferDidSave(offer: DetailOffer, mode: String) {
        Log.e("App", "afterOfferDidSave: ${offer.status} ${offer.statusLabel}")
        // this alert is also shown when drafting an edit
        if (offer.status == OfferStatus.DRAFT.value) {
            AlertHelper.builder(
                this,
                R.string.publish_alert_save_draft_success_title,
                R.string.publish_alert_save_draft_success_message,
                -1
            )
                .setNegativeButton(R.string.publish_alert_save_draft_btn_keep_drafting, null)
                .setPositiveButton(R.string.publish_alert_save_draft_btn_my_jobs) { _, _ ->
                    setActivityResult("goto_my_offers")
                    finish()
                }
                .show()

        } else if (offer.status == OfferStatus.PUBLISHED.value) {
            AlertHelper.builder(
                this,
                R.string.publish_alert_publish_success_title,
                R.string.publish_alert_publish_success_message,
                -1
            )
                .setPositiveButton(R.string.ok) { _, _ ->
                    setActivityResult("void")
                    finish()
                }
                .show()
        }
    }

    private class StepFragmentAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {
        /**
         * The step count is fixed at four, matching the four header step buttons.
         */
        override fun getItemCount(): Int = 4

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> SelectCategoryFragment()
                1 -> AddOfferStep2Fragment()
                2 -> AddOfferStep3Fragment()
                3 -> AddOfferStep4Fragment()
                else -> {
                    // Only positions 0 to 3 are requested because getItemCount is 4; any other
                    // position falls back to the first step.
                    SelectCategoryFragment()
                }
            }
        }
    }

    /**
     * Only the selected tab shows its title; the others get empty text and are told apart by their
     * activated and selected flags. For example, if step 2 is selected, only that button shows its
     * title.
     */
    internal fun updateTabButton(button: Button, uiState: HeaderButtonUiState) {
        button.isActivated = uiState.isActivated
        button.isSelected = uiState.isSelected
        button.text = if (uiState.isSelected) getString(uiState.titleResId) else ""
    }

    internal fun updateNavigationButton(button: Button, uiState: NavigationButtonUiState?) {
        // A null state leaves the button exactly as it was.
        if (uiState == null) return
        button.setText(uiState.titleResId)
        if (uiState.isVisible) {
            button.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the other navigation button
            // does not shift.
            button.visibility = View.INVISIBLE
        }
        button.isEnabled = uiState.isEnabled
    }

    private fun submitOffer(isPublish: Boolean) {
        // Created and Updated results both end in afterOfferDidSave. Error shows a dialog, and a
        // null data value does nothing.
        viewModel.submitOffer(isPublish) { it ->
            if (it is GenericResult.Success) {
                when (val result = it.data) {
                    is OfferRepository.SaveOfferResult.Created -> {
                        Log.e("App", "OFFER WURDE Created")
                        afterOfferDidSave(result.offer, "created")
                    }

                    is OfferRepository.SaveOfferResult.Updated -> {
                        Log.e("App", "OFFER WURDE Updated")
                        afterOfferDidSave(result.offer, "updated")
                    }

                    is OfferRepository.SaveOfferResult.Error -> {
                        Log.e("App", "OFFER WURDE ERROR")
                        result.exception.printStackTrace()
                        // An ApiPayloadException's message is shown to the user as is. Any other
                        // exception is recorded to Crashlytics and replaced by the generic error
                        // text.
                        if (result.exception is ApiPayloadException) {
                            AlertHelper.builder(this, "", result.exception.message, -1)
                                .setPositiveButton(R.string.ok, null)
                                .show()
                        } else {
                            result.exception.printStackTrace()
                            FirebaseCrashlytics.getInstance().recordException(result.exception)
                            val msg = getString(R.string.general_error)
                            AlertHelper.builder(this, "", msg, -1)
                                .setPositiveButton(R.string.ok, null)
                                .show()
                        }
                    }

                    null -> {}
                }
            } else if (it is GenericResult.Error) {
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The save menu item saves without publishing (isPublish false), whatever step is showing.
        if (item.itemId == R.id.addoffer_menu_save) {
            submitOffer(false)
            return true
        } else if (item.itemId == android.R.id.home) {
            val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(this).apply {
                setMessage(R.string.publish_alert_cancel_message)
                    .setTitle(R.string.publish_alert_cancel_title)
                    .setPositiveButton(R.string.publish_alert_cancel_yes) { dialog, id ->
                        viewModel.cancel()
                        setActivityResult("void")
                        finish()
                    }
                    .setNegativeButton(R.string.publish_alert_cancel_no) { dialog, id ->
                        dialog?.cancel()
                    }
            }
            val alertDialog: AlertDialog = builder.create()
            alertDialog.show()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * These are the values compared against args.mode; only MODE_EDIT is checked directly here.
     */
    companion object {
        const val MODE_NEW = "new"
        const val MODE_EDIT = "edit"
        const val MODE_REPUBLISH = "republish"
    }

    /**
     * Every result is sent as RESULT_OK with the string under this one extra key; the values used
     * here are "goto_my_offers" and "void".
     */
    private fun setActivityResult(result: String) {
        val data = Intent()
        data.putExtra("LocationSearchDialogFragment", result)
        setResult(Activity.RESULT_OK, data)
    }
}
