/*
 * Holds a draft answer before it is submitted; each instance made without an explicit idp gets a
 * new random UUID string, which copy keeps.
 */
package ch.knows.app.content.offer.discussion

import ch.knows.app.data.api.discussion.ListTopic
import ch.knows.app.data.model.LocalAttachment
import java.util.UUID

data class TransientAnswer(
    val idp: String = UUID.randomUUID().toString(),
    val topic: ListTopic? = null,
    val message: String = "",
    val attachment: LocalAttachment? = null,
    val isSubmitting: Boolean = false
)
