/*
 * Pairs the discussion's open and polling values as integers from the API.
 */
package ch.knows.app.data.api.discussion

data class DiscussionStatus(val open: Int, val polling: Int)
