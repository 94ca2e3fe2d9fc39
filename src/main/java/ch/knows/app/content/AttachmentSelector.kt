/*
 * Lets a fragment obtain one attachment by taking a photo, recording a video, picking media or
 * opening a document, and reports it to a listener together with the tag passed to present.
 * present shows a source dialog whose choice starts one of the registered result launchers. Camera
 * choices first record a journey holding the source code and the output URI, then launch directly
 * or after a camera permission request. The result callbacks read that journey to build the
 * attachment. saveState and restoreState carry the journey across fragment recreation so a capture
 * result can still find its output URI.
 */
package ch.knows.app.content

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import ch.knows.app.R
import ch.knows.app.data.LocalFileProvider
import ch.knows.app.data.model.LocalAttachment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

/**
 * The launchers below are registered while this object is constructed, so it must be created early
 * in the fragment's life, since AndroidX rejects registration once the fragment is started.
 */
class AttachmentSelector(private val fragment: Fragment) {
    /**
     * Implemented by the owner to receive each finished selection; pickers and captures that end
     * without a result never call it.
     */
    interface AttachmentSelectorListener {
        /**
         * @param tag A variant string that was used to start the selection process. This can be used to discriminate between different selections.
         */
        fun onAttachmentSelected(tag: String, attachment: LocalAttachment)
    }
    var listener : AttachmentSelectorListener? = null

    /**
     * Every result callback passes this tag, so a later present call replaces the tag that earlier
     * results report.
     */
    private var presentTag = ""

    /**
     * Any mode other than "identity" gives the full four-item menu; the item index maps to an
     * action, so the order of the strings must match the when branches.
     */
    fun present(tag: String, mode: String = "default") {
        presentTag = tag
        // Clears the journey from an earlier capture so the permission callback cannot relaunch a
        // stale output URI.
        setMediaJourney(null)

        val context = fragment.requireContext()
        val sourceDialog = MaterialAlertDialogBuilder(context)

        // The identity variant offers no video: three items, image-only picker, and a document
        // filter without video types.
        if (mode == "identity") {
            val strings: Array<CharSequence> = arrayOf(
                context.getString(R.string.publish_action_take_picture),
                context.getString(R.string.publish_action_choose_picture_only),
                context.getString(R.string.publish_action_choose_document),
            )
            sourceDialog.setItems(strings, { _: DialogInterface, i: Int ->
                when (i) {
                    0 -> beginImageCaptureJourney()
                    1 -> mediaPickerLauncher.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                    2 -> documentPickerLauncher.launch(
                        arrayOf("application/pdf", "image/jpeg", "image/png", "image/jpg")
                    )
                }
            })
        } else {
            val strings: Array<CharSequence> = arrayOf(
                context.getString(R.string.publish_action_take_picture),
                context.getString(R.string.publish_action_capture_video),
                context.getString(R.string.publish_action_choose_picture),
                context.getString(R.string.publish_action_choose_document),
            )
            // Here index 2 launches the combined image and video picker, and index 3 opens
            // documents including any video type.
            sourceDialog.setItems(strings, { _: DialogInterface, i: Int ->
                when (i) {
                    0 -> beginImageCaptureJourney()
                    1 -> beginVideoCaptureJourney()
                    2 -> mediaPickerLauncher.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo)
                    )
                    3 -> documentPickerLauncher.launch(
                        arrayOf("application/pdf", "image/jpeg", "image/png", "image/jpg", "video/*")
                    )
                }
            })
        }
        sourceDialog.create().show()
    }

    /**
     * Only the camera journey is saved; a null journey is stored as a null entry.
     */
    fun saveState(outState: Bundle) {
        outState.putParcelable(CURRENT_JOURNEY_ARG, mediaJourney)
    }

    /**
     * On API 33 and later the typed getParcelable is used, below it the deprecated form with a
     * safe cast; a null bundle or missing entry leaves no journey.
     */
    fun restoreState(inState: Bundle?) {
        val journey = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            inState?.getParcelable(
                CURRENT_JOURNEY_ARG,
                TakeImageOrCaptureVideoJourney::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            inState?.getParcelable<Parcelable>(CURRENT_JOURNEY_ARG) as? TakeImageOrCaptureVideoJourney
        }
        setMediaJourney(journey)
    }

    /**
     * Contracts + launchers
     */

    private val requestPermissionLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            /*
             * Permission was granted, initiate the camera activity.
             * We cannot rely on the camera being accessible until the permission is actually
             * granted.
             */
            when (mediaJourney?.source) {
                0 -> {
                    takePictureLauncher.launch(mediaJourney?.outputUri)
                }
                2 -> {
                    captureVideoLauncher.launch(mediaJourney?.outputUri)
                }
                else -> {}
            }
        }
    }

    /**
     * On failure, or when no output URI exists, the journey is dropped; on success the MIME type
     * is read from the file written at the journey's URI and the attachment is named with today's
     * localized date.
     */
    private val takePictureLauncher =
        fragment.registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccessful ->
            if (!isSuccessful || mediaJourney?.outputUri == null) {
                setMediaJourney(null)
            } else {
                val context = fragment.requireContext()
                val mime =
                    LocalFileProvider.extractMimeType(context, mediaJourney!!.outputUri!!)
                listener?.onAttachmentSelected(
                    presentTag, LocalAttachment.create(
                        mediaJourney!!.outputUri!!,
                        mime,
                        context.contentResolver,
                        fragment.getString(R.string.attachment_name_image, currentDateString())
                    )
                )
            }
        }

    /**
     * Same flow as the picture result, but the attachment name comes from the video string
     * resource.
     */
    private val captureVideoLauncher =
        fragment.registerForActivityResult(ActivityResultContracts.CaptureVideo()) { isSuccessful ->
            if (!isSuccessful || mediaJourney?.outputUri == null) {
                setMediaJourney(null)
            } else {
                val context = fragment.requireContext()
                val mime =
                    LocalFileProvider.extractMimeType(context, mediaJourney!!.outputUri!!)
                listener?.onAttachmentSelected(
                    presentTag, LocalAttachment.create(
                        mediaJourney!!.outputUri!!,
                        mime,
                        context.contentResolver,
                        fragment.getString(R.string.attachment_name_video, currentDateString())
                    )
                )
            }
        }

    /**
     * A null URI means the user closed the picker, so no attachment is reported.
     */
    private val mediaPickerLauncher =
        fragment.registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri: Uri? ->
            // Callback is invoked after the user selects a media item or closes the
            // photo picker.
            if (uri != null) {
                val context = fragment.requireContext()
                listener?.onAttachmentSelected(
                    presentTag, LocalAttachment.create(
                        uri,
                        context.contentResolver
                    )
                )
            }
        }

    /**
     * Document results are handled like picker results; the MIME types passed at launch only
     * filter what the user can choose.
     */
    private val documentPickerLauncher =
        fragment.registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            if (uri != null) {
                val context = fragment.requireContext()
                listener?.onAttachmentSelected(
                    presentTag, LocalAttachment.create(
                        uri,
                        context.contentResolver
                    )
                )
            }
        }

    /**
     * Journey management
     */

    private fun beginImageCaptureJourney() {
        // The journey is stored before the permission check so the permission callback can read
        // its source and URI if consent is needed.
        val context = fragment.requireContext()
        setMediaJourney(
            TakeImageOrCaptureVideoJourney(
                0,
                LocalFileProvider.getImageUri(context)
            )
        )
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            takePictureLauncher.launch(mediaJourney?.outputUri)
        } else {
            requestPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun beginVideoCaptureJourney() {
        // Uses source code 2, which the permission callback maps to the video launcher.
        val context = fragment.requireContext()
        setMediaJourney(
            TakeImageOrCaptureVideoJourney(
                2,
                LocalFileProvider.getVideoUri(context)
            )
        )
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            captureVideoLauncher.launch(mediaJourney?.outputUri)
        } else {
            requestPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * Shared by the capture, permission and save paths; it is only replaced through
     * setMediaJourney.
     */
    private var mediaJourney: TakeImageOrCaptureVideoJourney? = null

    private fun setMediaJourney(newValue: TakeImageOrCaptureVideoJourney?) {
        mediaJourney = newValue
    }

    companion object {
        const val CURRENT_JOURNEY_ARG = "current_journey"
    }

    /**
     * Formats today's date in the medium localized style of the device's default locale, for the
     * names of captured attachments.
     */
    private fun currentDateString(): String {
        val dateFormatter = DateTimeFormatter
            .ofLocalizedDate(FormatStyle.MEDIUM)
            .withLocale(Locale.getDefault())
        return LocalDate.now().format(dateFormatter)
    }

    /**
     * Data
     *
     * [source] is 0 for taking a picture and 2 for capturing a video.
     */
    data class TakeImageOrCaptureVideoJourney(
        val source: Int,
        val outputUri: Uri?,
    ) : Parcelable {
        /**
         * The Parcelable creator used when a journey is read back from a saved bundle.
         */
        companion object CREATOR : Parcelable.Creator<TakeImageOrCaptureVideoJourney> {
            override fun createFromParcel(parcel: Parcel): TakeImageOrCaptureVideoJourney {
                return TakeImageOrCaptureVideoJourney(parcel)
            }

            override fun newArray(size: Int): Array<TakeImageOrCaptureVideoJourney?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Reads the fields in the order writeToParcel writes them: the int source first, then the
         * URI; changing one side's order corrupts restored state.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readParcelable(Uri::class.java.classLoader)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(source)
            parcel.writeParcelable(outputUri, flags)
        }

        /**
         * Returns 0, reporting no special objects such as file descriptors in the parcel.
         */
        override fun describeContents(): Int {
            return 0
        }
    }
}
