/*
 * Shows the detail screen of one offer. It pre-fills text from the navigation arguments, asks the
 * view model to load the full offer by its hash, and redraws every section whenever that offer
 * changes. The loaded offer drives the share menu item, the tag chips, a two-column media grid,
 * the map and a row of action buttons. Every button click goes through processAction, which turns
 * the action string into a dialog, a navigation or a download. Bids and discussion live in child
 * fragments added once by tag. The binding exists only between onCreateView and onDestroyView, so
 * code that touches views must run inside that window.
 */
package ch.knows.app.content.offer

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import ch.knows.app.R
import ch.knows.app.content.chat.ChatMeta
import ch.knows.app.content.offer.bid.BidListFragment
import ch.knows.app.content.offer.discussion.DiscussionListFragment
import ch.knows.app.content.profil.ProfileInfoMeta
import ch.knows.app.data.LocalFileProvider
import ch.knows.app.data.api.offer.ActionBarAction
import ch.knows.app.data.api.offer.ChatActionData
import ch.knows.app.data.api.offer.DetailOffer
import ch.knows.app.data.api.offer.OfferMedia
import ch.knows.app.data.mapping.OfferAction
import ch.knows.app.databinding.FragmentAddofferStep4Binding
import ch.knows.app.helper.BadgeHelper
import ch.knows.app.helper.OnListItemClickListener
import ch.knows.app.helper.StringHelper
import ch.knows.app.presenting.ImageViewerActivity
import ch.knows.app.presenting.MEDIA_SOURCE_EXTERNAL
import ch.knows.app.presenting.MediaPlayerActivity
import ch.knows.app.views.ActionButton
import ch.knows.app.views.GridSpacingDecoration
import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.chip.Chip
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Also acts as the ActionBarActionDelegate, so action buttons built here and any other holder of
 * this delegate route their clicks into processAction.
 */
class OfferFragment : Fragment(), ActionBarActionDelegate {

    private var _binding: FragmentAddofferStep4Binding? = null
    /**
     * Throws IllegalStateException when read before onCreateView or after onDestroyView, because
     * _binding is null outside that window.
     */
    internal val binding get() = checkNotNull(_binding)

    /**
     * offerMeta carries the summary shown before loading and the hash used for every load and
     * reload below.
     */
    val args by navArgs<OfferFragmentArgs>()
    internal val viewModel by viewModels<OfferFragmentViewModel>(factoryProducer = OfferFragmentViewModelClosure2)

    /**
     * Registered as a field initializer, so it exists before the fragment starts. Any result from
     * the edit or republish screen triggers a reload of the same offer, whatever the result holds.
     */
    private val addOfferLauncher = registerForActivityResult(AddOfferActivityResultContract()) {
        viewModel.loadOffer(args.offerMeta.hash)
    }

    /**
     * Lives on the fragment, not the view, so it survives view recreation and is only built once
     * in onViewCreated.
     */
    private var mediaAdapter: OfferMediaAdapter? = null
    private var googleMap: GoogleMap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // repeatOnLifecycle runs the given block each time the fragment reaches STARTED and
        // cancels it when the fragment drops below STARTED.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED, OfferFragmentOnCreateClosure1x1(this@OfferFragment))
        }
    }

    /**
     * Inflates the layout and wires the listeners that need no loaded data. The map section and
     * action bar start hidden until an offer arrives.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddofferStep4Binding.inflate(inflater, container, false)
        // Pull-to-refresh reloads by hash; the offer observer clears the spinner when the new
        // value arrives.
        binding.swipeContainer.setOnRefreshListener {
            viewModel.loadOffer(args.offerMeta.hash)
        }
        binding.toggleTagsButton.setOnClickListener {
            viewModel.toggleTags()
        }

        // Starts with no chips; the observer rebuilds the chip group from offer.tags on every
        // emission.
        binding.tagsChipGroup.removeAllViews()

        binding.toggleMediasButton.setOnClickListener {
            viewModel.toggleMedias()
        }

        binding.mediaContainer.overScrollMode = View.OVER_SCROLL_NEVER

        // Deferred with post so that the description width read in prepareMediaContainer comes
        // from a measured view. If no offer has loaded yet, one media slot is assumed.
        binding.offerDetailTvDescription.post {
            val mediaCount = viewModel.offer.value?.media?.size ?: 1
            prepareMediaContainer(mediaCount)
        }

        // hide actionbar
        binding.actionbar.visibility = View.GONE

        // Opens the publisher's profile from the loaded offer. Taps are ignored until an offer is
        // present.
        binding.customerSection.setOnClickListener {
            val customer = viewModel.offer.value
            if (customer != null) {
                findNavController().navigate(
                    OfferFragmentDirections.actionOfferToProfileInfo(
                        ProfileInfoMeta(
                            customer.customerIdentifier,
                            customer.customerName,
                            customer.customerImage,
                            customer.customerBadge
                        )
                    )
                )
            }
        }

        binding.mapSection.visibility = View.GONE

        return binding.root
    }

    /**
     * Sets up the menu, the media grid and the child fragments, registers the offer observer,
     * shows the argument summary and finally starts the load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // share menu item
        val menuHost: MenuHost = requireActivity()
        // Bound to viewLifecycleOwner at RESUMED, so the provider is added while the view is
        // resumed and removed when it falls below that state.
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // The share item only exists once an offer has loaded. invalidateMenu in the
                // observer re-runs this after each load.
                if (viewModel.offer.value != null) {
                    val menuItem =
                        menu.add(Menu.NONE, R.id.share_menu_item, 0, R.string.share_menu_item_title)
                    menuItem.setIcon(R.drawable.ic_share)
                    menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                }
            }

            // Shares the offer link as plain text through the system chooser. Returns false for
            // other items, or while no offer is loaded, so they fall through to other handlers.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == R.id.share_menu_item) {
                    (viewModel.offer.value)?.let { offer ->
                        val sendIntent: Intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, offer.href)
                            putExtra(Intent.EXTRA_TITLE, offer.title)
                            type = "text/plain"
                        }

                        val shareIntent = Intent.createChooser(sendIntent, offer.title)
                        startActivity(shareIntent)
                        return true
                    }
                }
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        binding.mediaContainer.layoutManager = OfferFragmentOnViewCreatedClosure2(requireContext())
        binding.mediaContainer.addItemDecoration(
            GridSpacingDecoration(
                itemHorizontalSpacing = view.context.resources.getDimensionPixelSize(R.dimen.item_horizontal_spacing),
                itemVerticalSpacing = view.context.resources.getDimensionPixelSize(R.dimen.item_vertical_spacing)
            )
        )
        // Reuses the adapter kept from an earlier view so its media list is not rebuilt. Clicks
        // open the media through presentMedia.
        if (mediaAdapter == null) {
            mediaAdapter = OfferMediaAdapter(onListItemClickListener = object :
                OnListItemClickListener<OfferMedia> {
                override fun onListItemClicked(item: OfferMedia) {
                    presentMedia(item)
                }
            })
        }
        binding.mediaContainer.adapter = mediaAdapter

        // The child manager restores child fragments after recreation, so each one is only added
        // when no fragment with its tag exists. Without this check a second copy would be placed
        // in the container.
        childFragmentManager.apply {
            if (findFragmentByTag("BidListFragment") == null) {
                beginTransaction()
                    .replace(R.id.bidContainer, BidListFragment.newInstance(), "BidListFragment")
                    .commit()
            }

            if (findFragmentByTag("DiscussionFragment") == null) {
                beginTransaction().replace(
                    R.id.discussionContainer,
                    DiscussionListFragment.newInstance(args.offerMeta.hash),
                    "DiscussionFragment"
                ).commit()
            }
        }

        // Runs on every emission, including after pull-to-refresh and after addOfferLauncher
        // reloads. Each pass rebuilds all sections from scratch.
        viewModel.offer.observe(viewLifecycleOwner) { offer ->
            binding.swipeContainer.isRefreshing = false
            // Called before the null check, so a null offer still clears and hides the action bar.
            updateActionbar()
            if (offer != null) {
                binding.statusTextView.text = offer.statusLabel

                // An empty infoText hides the whole info section instead of showing a blank one.
                binding.infoSection.isVisible = offer.infoText.isNotEmpty()
                binding.infoTextView.text = offer.infoText

                binding.offerDetailTvCategory.text = offer.categoryTitle
                binding.offerDetailTvTitle.text = offer.title
                binding.offerDetailTvLocation.text = offer.location
                binding.offerDetailTvDate.text = offer.dmDayText
                binding.offerDetailTvTime.text = offer.dmTimeText
                binding.offerDetailTvPrice.text =
                    StringHelper.budgetText(requireContext(), offer.budgetType, offer.budget, offer.budgetMin, offer.budgetMax,false)
                binding.offerDetailTvPublisher.text = offer.customerName

                Glide.with(binding.publisherImageView).load(offer.customerImage)
                    .into(binding.publisherImageView)
                BadgeHelper.setBadgeImage(offer.customerBadge, binding.badgeImageView)

                binding.offerDetailTvDescription.text = offer.description

                // Chips are cleared first, because this runs again on every reload and would
                // otherwise stack duplicates.
                binding.tagsChipGroup.removeAllViews()
                for (tag in offer.tags) {
                    val chip = Chip(context)
                    chip.text = tag
                    chip.isCloseIconVisible = false
                    binding.tagsChipGroup.addView(chip)
                }

                // The height is computed before the list is handed over, so the grid is sized for
                // the new item count.
                prepareMediaContainer(offer.media.size)
                mediaAdapter?.setMedia(offer.media)

                updateBidSection(offer)
                // online equal to 1 hides the map. Any other value shows the section, but
                // initializeMap draws only when online is 0 and both coordinates are set.
                if (offer.online == 1) {
                    binding.mapSection.visibility = View.GONE
                } else {
                    binding.mapSection.visibility = View.VISIBLE
                    initializeMap(offer)
                }

                updateDiscussionSection(offer)

                menuHost.invalidateMenu()

                // Scrolls on every emission while the argument asks for the discussion, so a
                // reload scrolls there again.
                if (args.initialSection == "discussion" ||
                    args.initialSection == "discussionTitle"
                ) {
                    Log.e("App", "smoothScrollToDiscussion")
                    smoothScrollToDiscussion()
                }
            }
        }

        // Shows the navigation summary right away. LiveData does not deliver to the observer
        // before the view lifecycle is started, so the loaded offer overwrites these fields
        // afterwards.
        binding.offerDetailTvCategory.text = args.offerMeta.categoryTitle
        binding.offerDetailTvTitle.text = args.offerMeta.title
        binding.offerDetailTvLocation.text = args.offerMeta.location
        binding.offerDetailTvDate.text = args.offerMeta.dmDayText
        binding.offerDetailTvTime.text = args.offerMeta.dmTimeText
        binding.offerDetailTvPrice.text = StringHelper.budgetText(
            requireContext(),
            args.offerMeta.budgetType,
            args.offerMeta.budget,
            args.offerMeta.budgetMin,
            args.offerMeta.budgetMax,
            false
        )
        binding.offerDetailTvPublisher.text = args.offerMeta.customerName

        Glide.with(binding.publisherImageView).load(args.offerMeta.customerImage)
            .into(binding.publisherImageView)
        BadgeHelper.setBadgeImage(args.offerMeta.customerBadge, binding.badgeImageView)

        binding.offerDetailTvDescription.text = args.offerMeta.description
        viewModel.loadOffer(args.offerMeta.hash)
    }

    /**
     * Picks a viewer by MIME type. The exact PDF check comes first, then the image and video
     * prefixes; any other type matches no branch and nothing happens.
     */
    private fun presentMedia(media: OfferMedia) {
        when {
            media.mimeType == "application/pdf" -> {
                // The temp file is created here on the calling thread and handed to the coroutine
                // block.
                val file = LocalFileProvider.createPreviewTempFile(
                    requireContext(),
                    "document_",
                    ".pdf"
                )
                lifecycleScope.launch(block = OfferFragmentPresentMediaClosure(media, file, this))
            }
            media.mimeType.startsWith("image") -> {
                val action =
                    OfferFragmentDirections.actionOfferToImageViewerActivity().apply {
                        meta = ImageViewerActivity.ImageMeta(media.title, media.url)
                    }
                findNavController().navigate(action)
            }
            media.mimeType.startsWith("video") -> {
                val action =
                    OfferFragmentDirections.actionOfferToMediaPlayerActivity().apply {
                        meta = MediaPlayerActivity.MediaMeta(MEDIA_SOURCE_EXTERNAL, media.title, media.url)
                    }
                findNavController().navigate(action)
            }
        }
    }

    /**
     * Sizes the grid to its full content height for two columns, so it can sit inside the page's
     * scroll view.
     */
    private fun prepareMediaContainer(itemCount: Int) {
        val descriptionWidth = binding.offerDetailTvDescription.width
        val spacingH =
            resources.getDimensionPixelSize(R.dimen.item_horizontal_spacing)
        val spacingV = resources.getDimensionPixelSize(R.dimen.item_vertical_spacing)
        // Two columns share the description width minus one horizontal gap. Example: a width of
        // 1000 with spacingH 20 gives items 490 wide.
        val itemWidth = (descriptionWidth - spacingH) / 2

        mediaAdapter?.setItemSize(itemWidth)

        // Rows are the item count halved, rounded up, each row plus a vertical gap, minus the
        // trailing gap. Example: 3 items, itemWidth 490, spacingV 20 gives 2 rows, 2 * 510 - 20 =
        // 980.
        val height = ((itemCount / 2) + (itemCount % 2)) * (itemWidth + spacingV) - spacingV
        binding.mediaContainer.layoutParams.height = height
        binding.mediaContainer.requestLayout()
    }

    /**
     * Rebuilds the button row from offer.ui.actionbar. It stays hidden when there is no offer, no
     * actionbar list, or an empty one.
     */
    private fun updateActionbar() {
        val descriptionWidth = binding.offerDetailTvDescription.width

        // Clears old buttons first, because this runs on each offer emission.
        binding.actionbar.visibility = View.GONE
        binding.actionbar.removeAllViews()

        viewModel.offer.value?.let {
            it.ui.actionbar?.let { actionbar ->
                val actionCount = actionbar.size
                if (actionCount > 0) {
                    binding.actionbar.visibility = View.VISIBLE

                    val borderWidth =
                        resources.getDimensionPixelSize(R.dimen.actionbar_border_width)

                    // Buttons split the description width after the borders between them, which
                    // number one less than the buttons. Example: width 1000, border 2 and 3
                    // actions give (1000 - 4) / 3 = 332.
                    val actionButtonWidth =
                        (descriptionWidth - ((actionCount - 1) * borderWidth)) / actionCount
                    actionbar.forEachIndexed { index, barAction ->
                        val actionView = ActionButton(requireContext(), barAction)
                        // addView comes before layoutParams is set, because the parent assigns
                        // default layout params on add and the width and height are then written
                        // into them.
                        binding.actionbar.addView(actionView)
                        actionView.layoutParams.width = actionButtonWidth
                        actionView.layoutParams.height = RecyclerView.LayoutParams.MATCH_PARENT

                        actionView.setOnClickListener {
                            processAction(barAction, "ui.actionbar")
                        }

                        // A border view goes only between buttons, never after the last one.
                        if (index < actionCount - 1) {
                            val borderView = View(requireContext())
                            binding.actionbar.addView(borderView)
                            borderView.setBackgroundColor(requireContext().getColor(R.color.light_blue_grey))
                            borderView.layoutParams.width = borderWidth
                            borderView.layoutParams.height = RecyclerView.LayoutParams.MATCH_PARENT
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates the temp PDF on the calling thread, then runs the download block on Dispatchers.IO
     * inside lifecycleScope, which is cancelled when the fragment is destroyed.
     */
    private fun downloadInvoice(bookingIdentifier: Int) {
        val file = LocalFileProvider.createPreviewTempFile(requireContext(), "beleg_", ".pdf")
        lifecycleScope.launch {
            withContext(
                Dispatchers.IO,
                OfferFragmentDownloadInvoiceClosure1x1(this@OfferFragment, bookingIdentifier, file)
            )
        }
    }

    /**
     * Dispatches one action by comparing its action string with OfferAction values. context is
     * only written to the log. Most branches need a loaded offer and do nothing without one;
     * BID_DELETE, ACCOUNT_VERIFY and BANKACCOUNT_EDIT do not.
     */
    override fun processAction(barAction: ActionBarAction, context: String) {
        Log.e("App", "context: $context barAction: $barAction")
        when (val action = barAction.action) {
            OfferAction.OFFER_EDIT.value -> {
                (viewModel.offer.value)?.let { offer ->
                    val builder = alert(
                        R.string.job_alert_edit_job_title, R.string.job_alert_edit_job_message
                    )
                    // Edit and republish open the same add-offer screen in different modes; its
                    // result reloads the offer through addOfferLauncher.
                    builder.setPositiveButton(R.string.job_alert_edit_job_btn_edit) { _, _ ->
                        addOfferLauncher.launch(AddOfferActivityResultContract.Input("edit", offer.hash))
                    }
                    builder.show()
                }
            }

            OfferAction.OFFER_REPUBLISH.value -> {
                (viewModel.offer.value)?.let { offer ->
                    val builder = alert(
                        R.string.job_alert_republish_offer_title,
                        R.string.job_alert_republish_offer_message
                    )
                    builder.setPositiveButton(R.string.job_alert_republish_offer_btn_ok) { _, _ ->
                        addOfferLauncher.launch(AddOfferActivityResultContract.Input("republish", offer.hash))
                    }
                    builder.show()
                }
            }

            OfferAction.OFFER_REMOVE.value -> {
                (viewModel.offer.value)?.let { offer ->
                    val builder = alert(
                        R.string.job_alert_job_delete_title,
                        R.string.job_alert_job_delete_message
                    )
                    builder.setPositiveButton(R.string.job_alert_job_delete_btn_ok) { _, _ ->
                        viewModel.removeOffer(offer, OfferFragmentProcessActionClosure3x1x1(this))
                    }
                    builder.show()
                }
            }

            OfferAction.ACTION_FAQ_SHOW.value -> {
                smoothScrollToDiscussion()
            }

            OfferAction.BID_CREATE.value -> {
                (viewModel.offer.value)?.let { offer ->
                    val action = OfferFragmentDirections.actionOfferToBidFragment(
                        getString(R.string.job_send_bid_nav_title),
                        offer.hash
                    )
                    findNavController().navigate(action)
                }
            }

            OfferAction.BID_EDIT.value -> {
                (viewModel.offer.value)?.let { offer ->
                    val action = OfferFragmentDirections.actionOfferToBidFragment(
                        getString(R.string.job_send_bid_update_nav_title),
                        offer.hash
                    )
                    // The action must carry bidIdentifier; the !! throws if it is null. BID_DELETE
                    // and BID_ACCEPT rely on it the same way.
                    action.setBidIdentifier(barAction.bidIdentifier!!)
                    findNavController().navigate(action)
                }
            }

            // Needs no loaded offer, only the bid identifier on the action itself.
            OfferAction.BID_DELETE.value -> {
                val builder = alert(
                    R.string.job_alert_bid_delete_title, R.string.job_alert_bid_delete_message
                )
                builder.setPositiveButton(R.string.job_alert_bid_delete_btn_confirm) { _, _ ->
                    viewModel.removeBid(
                        barAction.bidIdentifier!!, OfferFragmentProcessActionClosure6x1(this)
                    )
                }
                builder.show()
            }

            OfferAction.BID_ACCEPT.value -> {
                (viewModel.offer.value)?.let { offer ->
                    val action = OfferFragmentDirections.actionOfferGotoBidAccept(offer.hash)
                    action.setBidIdentifier(
                        barAction.bidIdentifier!!
                    )
                    // collectDetails arrives as an integer, and only 1 counts as true.
                    action.setCollectDetails(barAction.collectDetails == 1)
                    findNavController().navigate(action)
                }
            }

            // A single chat opens directly. Otherwise a picker lists user names; an empty list
            // yields a dialog with only the cancel button.
            OfferAction.CHAT_WITH_PROVIDERS.value -> {
                (viewModel.offer.value)?.let { offer ->
                    barAction.chats?.let { chats ->
                        if (chats.size == 1) {
                            navigateToChat(offer, chats[0])
                        } else {
                            val items = ArrayList<String>()
                            for (chat in chats) {
                                items.add(chat.userName)
                            }
                            MaterialAlertDialogBuilder(requireContext())
                                .setItems(items.toTypedArray()) { _, which ->
                                    chats.find { it.userName == items[which] }?.let {
                                        navigateToChat(offer, it)
                                    }
                                }
                                .setNegativeButton(R.string.cancel, null)
                                .show()
                        }
                    }
                }
            }

            OfferAction.CHAT_WITH_PROVIDER.value -> {
                (viewModel.offer.value)?.let { offer ->
                    barAction.chat?.let { chat ->
                        navigateToChat(offer, chat)
                    }
                }
            }

            OfferAction.CHAT_WITH_CUSTOMER.value -> {
                (viewModel.offer.value)?.let { offer ->
                    barAction.chat?.let { chat ->
                        val action =
                            OfferFragmentDirections.actionOfferToHomeNavChatDetail(
                                ChatMeta(
                                    title = offer.title,
                                    userName = chat.userName,
                                    bidId = chat.bidIdentifier,
                                    offerId = chat.offerIdentifier,
                                )
                            )
                        findNavController().navigate(action)
                    }
                }
            }

            OfferAction.ACTION_ACCOUNT_VERIFY.value -> {
                val action = OfferFragmentDirections.actionOfferToVerifyStatusContainerActivity()
                findNavController().navigate(action)
            }

            OfferAction.ACTION_BANKACCOUNT_EDIT.value -> {
                val action = OfferFragmentDirections.actionOfferToBankAccountListFragment()
                findNavController().navigate(action)
            }

            // Booking actions pass bookingIdentifier with !!, so the action must carry one.
            OfferAction.ACTION_BOOKING_SET_ALERT.value -> {
                (viewModel.offer.value)?.let { offer ->
                    val action = OfferFragmentDirections.actionOfferToContactSupportFragment(
                        offer.hash,
                        barAction.bookingIdentifier!!,
                    )
                    findNavController().navigate(action)
                }
            }

            // Both the offer and the current user must be loaded, or the branch returns without
            // doing anything.
            OfferAction.ACTION_BOOKING_CONFIRM.value -> {
                val offer = viewModel.offer.value ?: return
                val currentUser = viewModel.currentUser.value ?: return

                // The title depends on the viewer's role. If the offer's customerIdentifier equals
                // the current user's identifier, the payment title is used; otherwise the finish
                // title is used.
                val title = if (offer.customerIdentifier == currentUser.identifier) {
                    // is customer
                    getString(R.string.job_alert_job_confirm_payment_title)
                } else {
                    // is provider
                    getString(R.string.job_alert_job_confirm_finish_title)
                }

                val action = OfferFragmentDirections.actionOfferToBookingConfirmFragment(
                    title,
                    offer.hash,
                    barAction.bookingIdentifier!!
                )
                findNavController().navigate(action)
            }

            OfferAction.ACTION_BOOKING_STORNO.value -> {
                (viewModel.offer.value)?.let { offer ->
                    val action = OfferFragmentDirections.actionOfferToBookingStornoFragment(
                        offer.hash,
                        barAction.bookingIdentifier!!
                    )
                    findNavController().navigate(action)
                }
            }

            OfferAction.ACTION_RATING_CREATE.value -> {
                (viewModel.offer.value)?.let { offer ->
                    val action = OfferFragmentDirections.actionOfferToRatingCreateFragment(
                        offer.hash
                    )
                    findNavController().navigate(action)
                }
            }

            // Unlike the booking branches, a missing bookingIdentifier is skipped here rather than
            // forced.
            OfferAction.OFFER_DOWNLOAD_INVOICE.value -> {
                (viewModel.offer.value)?.let { offer ->
                    barAction.bookingIdentifier?.let { bookingIdentifier ->
                        Log.e("App", "OFFER_DOWNLOAD_INVOICE: $offer -> $bookingIdentifier")
                        downloadInvoice(bookingIdentifier)
                    }
                }
            }

            else -> {
                Log.e("App", "unprocessed barAction '${barAction.action}'")
            }
        }
    }

    /**
     * Builds the chat target from the offer title and the chat's user, bid and offer identifiers.
     */
    private fun navigateToChat(offer: DetailOffer, chatItem: ChatActionData) {
        val action =
            OfferFragmentDirections.actionOfferToHomeNavChatDetail(
                ChatMeta(
                    title = offer.title,
                    userName = chatItem.userName,
                    bidId = chatItem.bidIdentifier,
                    offerId = chatItem.offerIdentifier
                )
            )
        findNavController().navigate(action)
    }

    /**
     * Resolves both resource ids to strings and delegates to the String overload.
     */
    private fun alert(titleId: Int, messageId: Int): MaterialAlertDialogBuilder {
        return alert(getString(titleId), getString(messageId))
    }

    /**
     * The returned builder already has a cancel button that just closes the dialog. Callers add
     * their positive button and call show.
     */
    internal fun alert(title: String, message: String): MaterialAlertDialogBuilder {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setNegativeButton(R.string.cancel, null)
        return builder
    }

    private fun updateBidSection(offer: DetailOffer) {
    }

    private fun updateDiscussionSection(offer: DetailOffer) {
    }

    /**
     * Reuses the map fragment already in mapContainer, or adds a new one, so repeated loads do not
     * stack maps.
     */
    private fun initializeMap(offer: DetailOffer) {
        var mapFragment =
            childFragmentManager.findFragmentById(R.id.mapContainer) as SupportMapFragment?
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance()
            childFragmentManager.beginTransaction().replace(R.id.mapContainer, mapFragment)
                .commit()
        }
        // The callback can run after this method returns. clear removes the circle from an earlier
        // load before drawing again.
        mapFragment.getMapAsync { googleMap ->
            googleMap.clear()
            if (offer.online == 0 && offer.geoLatitude != null && offer.geoLongitude != null) {

                val latLng = LatLng(offer.geoLatitude, offer.geoLongitude)
                // CircleOptions radius is in meters, so this marks a 300 m area around the point
                // rather than the exact spot; the camera then centres there at zoom 14.
                val circleOptions =
                    CircleOptions().center(latLng).radius(300.0)
                        .fillColor(requireContext().getColor(R.color.light_navy_blue_fill))
                        .strokeColor(requireContext().getColor(R.color.light_navy_blue_stroke))
                        .strokeWidth(3f)
                googleMap.addCircle(circleOptions)
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14.0f));

            }
        }
    }

    /**
     * Uses the vertical gap between the scroll view and the discussion section in window
     * coordinates as the scroll target. Example: scroll view top at 200 and section at 1400
     * scrolls to 1200.
     */
    private fun smoothScrollToDiscussion() {
        val scrollViewLocation = IntArray(2)
        binding.addofferScrollview.getLocationInWindow(scrollViewLocation)

        val discussionSectionLocation = IntArray(2)
        binding.discussionSection.getLocationInWindow(discussionSectionLocation)

        binding.addofferScrollview.smoothScrollTo(
            0,
            discussionSectionLocation[1] - scrollViewLocation[1]
        )
    }

    /**
     * Drops the binding so views are not held after the view is destroyed. The fragment and
     * mediaAdapter live on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        googleMap = null
        _binding = null
    }
}
