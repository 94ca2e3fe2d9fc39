/*
 * Immutable screen state for booking confirmation; every field has a default, so a no-argument
 * instance serves as the starting state.
 */
package ch.knows.app.content.offer.booking

import androidx.annotation.StringRes
import ch.knows.app.data.api.offer.ListBooking

data class BookingConfirmFragmentUiState(
  val isBusy: Boolean = false,
  val role: String? = null,
  val booking: ListBooking? = null,
  @StringRes val titleTextId: Int? = null,
  @StringRes val descriptionTextId: Int? = null,
  val offerTitle: String? = null,
  val profileName: String = "",
  val profileImageUrl: String = "",
  val profileBadgeName: String = "",
  val priceCHF: Double = 0.0,
  val feeCHF: Double? = null,
  @StringRes val submitTextId: Int? = null,
)
