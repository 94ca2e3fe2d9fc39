/*
 * Holds the optional front and back ID document attachments; both start empty.
 */
package ch.knows.app.content.verification.enroll

import ch.knows.app.data.model.LocalAttachment

data class VerifyStepIDFragmentUiState(
    val frontDocument: LocalAttachment? = null,
    val backDocument: LocalAttachment? = null
)
