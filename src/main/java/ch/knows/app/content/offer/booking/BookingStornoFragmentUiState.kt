/*
 * Holds the state of the booking cancellation screen; every field has a default, so the screen can
 * render before loading finishes.
 */
package ch.knows.app.content.offer.booking

import androidx.annotation.StringRes
import ch.knows.app.data.api.offer.ListBooking

data class BookingStornoFragmentUiState(
    val isBusy: Boolean = false,
    val role: String? = null,
    val booking: ListBooking? = null,
    @StringRes val descriptionTextId: Int? = null,
    val offerTitle: String? = null,
    val profileName: String = "",
    val profileImageUrl: String = "",
    val profileBadgeName: String = ""
)
