/*
 * Lays out list items in a linear list but always reports vertical scrolling as unavailable.
 */
package ch.knows.app.content.offer.discussion

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

class DiscussionListFragmentOnCreateViewClosure internal constructor(context: Context?)
        : LinearLayoutManager(context) {

    override fun canScrollVertically(): Boolean = false
}
