/*
 * Pairs a list of topics with a list of categories in one value.
 */
package ch.knows.app.data.api.category

data class TopicsAndCategories(
    val topics: List<ListTopic>,
    val categories: List<ListCategory>
)
