/*
 * Holds the displayed rows, a status and one draft answer, each with a default value.
 */
package ch.knows.app.content.offer.discussion

import ch.knows.app.data.api.discussion.DiscussionStatus

data class DiscussionUiState(
    val rows: List<DiscussionRow> = emptyList(),
    val status: DiscussionStatus = DiscussionStatus(0, 0),
    val answer: TransientAnswer = TransientAnswer()
)
