/*
 * Holds one immutable snapshot of the rating form: the busy flag, inputs with their validation
 * errors, profile display fields and the post result.
 */
package ch.knows.app.content.offer.booking

import ch.knows.app.content.chat.FieldValidationError
import ch.knows.app.data.api.booking.PostRatingResult

/**
 * As a data class it compares by value and offers copy() for deriving changed states.
 */
data class RatingCreateFragmentUiState(
    val isBusy: Boolean = false,
    val sectionName: String = "",
    val ratingValue: Int = -1,
    val ratingValidationError: FieldValidationError? = null,
    val commentValue: String = "",
    val commentValidationError: FieldValidationError? = null,
    val role: String? = null,
    val descriptionTextId: Int? = null,
    val offerTitle: String? = null,
    val profileName: String = "",
    val profileImageUrl: String = "",
    val profileBadgeName: String = "",
    val postRatingResult: PostRatingResult? = null
)
