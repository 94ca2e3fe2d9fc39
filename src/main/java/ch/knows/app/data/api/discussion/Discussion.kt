/*
 * Holds a discussion's status and topics as built by fetchByOfferHash.
 */
package ch.knows.app.data.api.discussion

data class Discussion(
    val status: DiscussionStatus,
    val topics: List<ListTopic>
)
