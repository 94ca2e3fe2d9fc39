/*
 * Sealed row kinds for a discussion list, so a when over DiscussionRow can cover every case.
 */
package ch.knows.app.content.offer.discussion

import ch.knows.app.data.api.discussion.ListDiscussion
import ch.knows.app.data.api.discussion.ListTopic

sealed class DiscussionRow {
    /**
     * Topic row; its draft answer defaults to null.
     */
    data class NewPost(
        val topic: ListTopic,
        val answer: TransientAnswer? = null
    ) : DiscussionRow()
    data object NoData : DiscussionRow()
    data class Post(val post: ListDiscussion) : DiscussionRow()
    data class Topic(val topic: ListTopic) : DiscussionRow()
}
