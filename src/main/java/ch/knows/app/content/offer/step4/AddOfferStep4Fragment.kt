/*
 * Shows a read-only summary of an offer being built, with every value read from the
 * AddOfferActivityViewModel shared with the host activity. Title, description, category, tags and
 * assets arrive through LiveData observers registered in onViewCreated, while execution date/time
 * and single-asset refreshes arrive through flows collected from onCreate while the fragment is
 * started. onResume fills location, price and the map, which shows a circle around the address
 * only for offers that are not online. Assets sit in a non-scrolling two-column grid whose height
 * is computed from the description's width, and tapping one opens a PDF, image or video viewer.
 */
package ch.knows.app.content.offer.step4

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.doOnNextLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import ch.knows.app.R
import ch.knows.app.content.offer.AddOfferActivityViewModel
import ch.knows.app.content.offer.step2.LocalAsset
import ch.knows.app.data.LocalFileProvider
import ch.knows.app.data.api.ApiService
import ch.knows.app.data.api.media.Asset
import ch.knows.app.databinding.FragmentAddofferStep4Binding
import ch.knows.app.helper.OnListItemClickListener
import ch.knows.app.helper.StringHelper
import ch.knows.app.presenting.ImageViewerActivity
import ch.knows.app.presenting.MEDIA_SOURCE_EXTERNAL
import ch.knows.app.presenting.MediaPlayerActivity
import ch.knows.app.views.GridSpacingDecoration
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.chip.Chip
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request

class AddOfferStep4Fragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, so the flow collectors check _binding directly.
     */
    private var _binding: FragmentAddofferStep4Binding? = null
    private val binding get() = _binding!!

    /**
     * Set by the getMapAsync callback and cleared in onDestroyView; updateMarker does nothing
     * while it is null.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Kept as a fragment field and created only when null, so the same adapter and its list are
     * reused when the view is recreated.
     */
    var assetAdapter: AssetPreviewAdapter? = null

    private val offerViewModel: AddOfferActivityViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Launched on the fragment's lifecycle rather than the view's, so collection can run while
        // no view exists; collectOfferState skips emissions in that case.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectOfferState()
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectAssetUpdates()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddofferStep4Binding.inflate(inflater, container, false)

        val menuHost: MenuHost = requireActivity()
        // Bound to viewLifecycleOwner at RESUMED, so the menu is shown only while resumed and
        // removed with the view; item selections return false and are not handled here.
        menuHost.addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.addoffer, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.swipeContainer.isEnabled = false

        // These sections of the shared layout stay hidden in this preview.
        binding.progressIndicator.isVisible = false
        binding.statusSection.isVisible = false
        binding.infoSection.isVisible = false
        binding.actionbar.isVisible = false
        binding.bidContainer.isVisible = false
        binding.discussionSection.isVisible = false

        // A null category shows empty text.
        offerViewModel.category.observe(viewLifecycleOwner) { category ->
            binding.offerDetailTvCategory.text = category?.title ?: ""
        }

        offerViewModel.title.observe(viewLifecycleOwner) { title ->
            binding.offerDetailTvTitle.text = title
        }

        offerViewModel.description.observe(viewLifecycleOwner) { description ->
            binding.offerDetailTvDescription.text = description
        }

        // Starts collapsed; the tags observer below overrides this as soon as it emits.
        binding.toggleTagsButton.isSelected = false
        binding.tagsChipGroup.isVisible = false
        binding.tagsChipGroup.removeAllViews()
        binding.toggleTagsButton.setOnClickListener {
            // Toggle the visibility of the chip group
            binding.toggleTagsButton.isSelected = !binding.toggleTagsButton.isSelected
            binding.tagsChipGroup.isVisible = binding.toggleTagsButton.isSelected
        }

        // Each emission rebuilds all chips; an empty list collapses the section and leaves no
        // chips.
        offerViewModel.tags.observe(viewLifecycleOwner) { tags ->
            binding.toggleTagsButton.isSelected = tags.isNotEmpty()
            binding.tagsChipGroup.isVisible = tags.isNotEmpty()

            binding.tagsChipGroup.removeAllViews()
            tags.forEach { tag: String ->
                val chip: Chip = Chip(context)
                chip.text = tag
                chip.isCloseIconVisible = false
                binding.tagsChipGroup.addView(chip)
            }
        }

        binding.toggleMediasButton.isSelected = false
        binding.mediaContainer.isVisible = false
        binding.toggleMediasButton.setOnClickListener {
            binding.toggleMediasButton.isSelected = !binding.toggleMediasButton.isSelected
            binding.mediaContainer.isVisible = binding.toggleMediasButton.isSelected
        }
        binding.mediaContainer.overScrollMode = View.OVER_SCROLL_NEVER
        // Two-column grid; the container height is set in prepareMediaContainer
        binding.mediaContainer.layoutManager = object : GridLayoutManager(context, 2) {
            override fun canScrollVertically(): Boolean = false
        }
        val horizontalSpacing = view.context.resources.getDimensionPixelSize(R.dimen.item_horizontal_spacing)
        val verticalSpacing = view.context.resources.getDimensionPixelSize(R.dimen.item_vertical_spacing)
        binding.mediaContainer.addItemDecoration(
            GridSpacingDecoration(
                horizontalSpacing,
                verticalSpacing
            )
        )

        // Clicks on grid items are forwarded to presentAsset.
        if (assetAdapter == null) {
            val itemListener = object : OnListItemClickListener<LocalAsset> {
                override fun onListItemClicked(item: LocalAsset) {
                    presentAsset(item)
                }
            }

            assetAdapter = AssetPreviewAdapter(itemListener)
        }
        binding.mediaContainer.adapter = assetAdapter

        // The height is set before the list is submitted; a non-empty list expands the section,
        // but an empty one does not collapse it.
        offerViewModel.assets.observe(viewLifecycleOwner) { assets ->
            prepareMediaContainer(assets.size)
            assetAdapter?.submitList(assets)
            if (assets.isNotEmpty()) {
                binding.toggleMediasButton.isSelected = true
                binding.mediaContainer.isVisible = true
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // online.value!! throws if online was never set; for offline offers the text is the
        // address city, or empty when there is no address.
        binding.offerDetailTvLocation.text = when(offerViewModel.online.value!!) {
            true -> getString(R.string.job_overview_cell_online)
            else -> offerViewModel.address.value?.city
        }
        binding.offerDetailTvDate.text = StringHelper.executionDayText(requireContext(), offerViewModel.execution.value)
        binding.offerDetailTvTime.text = StringHelper.executionTimeText(requireContext(), offerViewModel.execution.value)
        binding.offerDetailIvTime.isVisible = binding.offerDetailTvTime.text.isNotEmpty()
        binding.offerDetailTvPrice.text = StringHelper.budgetText(requireContext(), offerViewModel.budget.value, false)

        // updateMarker here redraws on a map already loaded in an earlier resume; on the first
        // load the getMapAsync callback draws instead.
        when(offerViewModel.online.value!!) {
            true -> binding.mapSection.isVisible = false
            else -> {
                binding.mapSection.isVisible = true
                initializeMap()
                updateMarker()
            }
        }

        // With no asset list yet, the height is computed for one item, which gives one row.
        prepareMediaContainer(offerViewModel.assets.value?.size ?: 1)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Both are dropped so no destroyed views or map are referenced after the view is gone.
        _binding = null
        googleMap = null
    }

    /**
     * Clears the map first so repeated calls do not stack circles; after clearing it returns early
     * for online offers or a missing address.
     */
    private fun updateMarker() {
        val map = googleMap ?: return
        map.clear()

        val online = offerViewModel.online.value!!
        if (online) {
            return
        }

        val address = offerViewModel.address.value ?: return
        val loc = LatLng(address.latitude, address.longitude)

        // The radius is in meters, so the circle marks an area of about 300 m around the address.
        val circleOptions = CircleOptions()
            .center(loc)
            .radius(300.0)
            .fillColor(requireContext().getColor(R.color.light_navy_blue_fill))
            .strokeColor(requireContext().getColor(R.color.light_navy_blue_stroke))
            .strokeWidth(3F)

        googleMap?.addCircle(circleOptions)
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, 14f))
    }

    private fun initializeMap() {
        // Reuses a map fragment already in mapContainer, such as one restored after recreation,
        // and otherwise creates and commits a new one.
        val mapFragment = childFragmentManager.findFragmentById(R.id.mapContainer) as SupportMapFragment?
            ?: SupportMapFragment.newInstance().also {
                childFragmentManager.beginTransaction()
                    .replace(R.id.mapContainer, it)
                    .commit()
            }

        mapFragment.getMapAsync { map ->
            googleMap = map

            updateMarker()
        }
    }

    /**
     * Items without an asset are ignored. Checks run in order: an exact PDF type first, then the
     * image and video prefixes; other types do nothing.
     */
    private fun presentAsset(item: LocalAsset) {
        val asset = item.asset ?: return
        when {
            // Open pdf
            asset.mimeType == "application/pdf" -> {
                // The temp file is created on the calling thread; the download into it runs in
                // openPdfPreview.
                val file = LocalFileProvider.createPreviewTempFile(requireContext(), "document_", ".pdf")
                lifecycleScope.launch {
                    openPdfPreview(asset, file)
                }
            }
            // Open image
            asset.mimeType.startsWith("image") -> {
                val intent = Intent(requireActivity(), ImageViewerActivity::class.java)
                // The viewer gets the asset's title and URL under the "meta" key.
                intent.putExtra("meta", ImageViewerActivity.ImageMeta(
                    asset.title,
                    asset.url,
                ))
                startActivity(intent)
            }
            // Open video
            asset.mimeType.startsWith("video") -> {
                val intent = Intent(requireActivity(), MediaPlayerActivity::class.java)
                intent.putExtra("meta", MediaPlayerActivity.MediaMeta(
                    MEDIA_SOURCE_EXTERNAL,
                    asset.title,
                    asset.url,
                ))
                startActivity(intent)
            }
        }
    }

    private suspend fun collectOfferState() {
        // Each execution emission rewrites the date and time; the time icon is hidden when the
        // time text is empty.
        offerViewModel.execution.collect { execution ->
            val binding = _binding ?: return@collect
            binding.offerDetailTvDate.text = StringHelper.executionDayText(requireContext(), execution)
            binding.offerDetailTvTime.text = StringHelper.executionTimeText(requireContext(), execution)
            binding.offerDetailIvTime.isVisible = binding.offerDetailTvTime.text.isNotEmpty()
        }
    }

    private suspend fun collectAssetUpdates() {
        // Only the emitted asset is refreshed in the adapter, not the whole list.
        offerViewModel.assetUpdate.collect { asset ->
            assetAdapter?.refreshItem(asset)
        }
    }

    private suspend fun openPdfPreview(asset: Asset, file: File) {
        // The download runs on the IO dispatcher. Any throwable from the request, copy or viewer
        // launch is sent to Crashlytics and printed, with nothing shown to the user.
        withContext(Dispatchers.IO) {
            try {
                val httpClient = ApiService.createHttpClient()
                val request = Request.Builder()
                    .url(asset.url)
                    .build()
                val response = httpClient.newCall(request).execute()
                // With no response body, nothing is copied and the file is left empty before the
                // viewer opens.
                val source = response.body?.byteStream()
                file.outputStream().use { output ->
                    source?.copyTo(output)
                }

                // Switches back to Main to build a content URI for the file and start the viewer,
                // granting it read access to that URI.
                withContext(Dispatchers.Main) {
                    val uri = FileProvider.getUriForFile(requireContext(),
                        "ch.knows.app.provider",
                        file)

                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(uri, "application/pdf")

                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    startActivity(intent)
                }
            } catch (t: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(t)
                t.printStackTrace()
            }
        }
    }

    private fun prepareMediaContainer(itemCount: Int) {
        val containerWidth = binding.offerDetailTvDescription.width
        // The width is 0 before the first layout, so the call waits for the next layout and
        // repeats itself only if the view still exists.
        if (containerWidth == 0) {
            binding.offerDetailTvDescription.doOnNextLayout {
                if (_binding != null) prepareMediaContainer(itemCount)
            }
            return
        }

        val horizontalSpacing = resources.getDimensionPixelSize(R.dimen.item_horizontal_spacing)
        val verticalSpacing = resources.getDimensionPixelSize(R.dimen.item_vertical_spacing)
        // Two columns share one horizontal gap; for example, a width of 1000 with a spacing of 20
        // gives items 490 wide.
        val itemWidth = (containerWidth - horizontalSpacing) / 2

        assetAdapter?.setItemSize(itemWidth)

        // Rounds up, so 5 items give 3 rows and 4 items give 2.
        val rowCount = when {
            itemCount % 2 == 0 -> itemCount / 2
            else -> (itemCount / 2) + 1
        }

        // Each row adds the item width plus a vertical gap, minus the last gap; for example,
        // itemWidth 490, spacing 16 and 3 rows give 1502. With 0 items, -16 is clamped to 0.
        val height = maxOf(0, ((itemWidth + verticalSpacing) * rowCount) - verticalSpacing)

        Log.e("App", "containerWidth:$containerWidth itemCount:$itemCount rowCount:$rowCount  height: $height")

        // The layout params are changed in place, so requestLayout is needed for the new height to
        // take effect.
        binding.mediaContainer.layoutParams.height = height
        binding.mediaContainer.requestLayout()
    }

}
