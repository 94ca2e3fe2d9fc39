package ch.knows.app.content.profil

import ch.knows.app.content.chat.FieldValidationError
import ch.knows.app.data.api.offer.Alert

/**
 * Snapshot of the recommend screen: an optional field error, an optional alert, and whether a
 * request is running.
 */
data class RecommendFragmentUiState(
    val errorMessage: FieldValidationError? = null,
    val alert: Alert? = null,
    val isLoading: Boolean = false
)
