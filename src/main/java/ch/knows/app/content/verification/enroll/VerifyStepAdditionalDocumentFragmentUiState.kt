/*
 * Screen state holding the additional document picked for verification, if any.
 */
package ch.knows.app.content.verification.enroll

import ch.knows.app.data.model.LocalAttachment

data class VerifyStepAdditionalDocumentFragmentUiState(
    val additionalDocument: LocalAttachment? = null
)
