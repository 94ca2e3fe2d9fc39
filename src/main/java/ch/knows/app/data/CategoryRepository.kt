/*
 * Keeps in-memory maps of topics and categories that are rebuilt from one full remote fetch. Each
 * public method fetches everything (findByIdentifier only on a cache miss), then buildStorage
 * clears both maps, refills them and attaches each category to its topic. Sorted results follow
 * the topics' sort value. The maps live across calls, so every fetch replaces the previous cache.
 */
package ch.knows.app.data

import android.content.SharedPreferences

import ch.knows.app.data.api.category.CategoryRemoteDataSource
import ch.knows.app.data.api.category.ListCategory
import ch.knows.app.data.api.category.ListTopic
import ch.knows.app.data.api.category.TopicsAndCategories
import ch.knows.app.data.model.CategoryTopic

class CategoryRepository(
    private val settings: SharedPreferences,
    private val categoryRemoteDataSource: CategoryRemoteDataSource
) {
    /**
     * [topicIdentifier] is the key
     */
    private val topicByIdentifier = hashMapOf<Int, CategoryTopic>()

    /**
     * [categoryIdentifier] is the key
     */
    private val categoryByIdentifier = hashMapOf<Int, ListCategory>()

    /**
     * Always refetches, so the result reflects the latest server state, ordered by ascending sort.
     */
    suspend fun getSortedTopics(): List<CategoryTopic> {
        val remoteItems = categoryRemoteDataSource.fetchAll()

        buildStorage(remoteItems)

        return topicByIdentifier.values.sortedBy { it.sort }
    }

    suspend fun findByIdentifier(identifier: Int): ListCategory {
        // The emptiness test is already covered by containsKey, so any id not cached triggers a
        // full refetch.
        if (
            categoryByIdentifier.isEmpty() ||
            !categoryByIdentifier.containsKey(identifier)
        ) {
            val remoteItems = categoryRemoteDataSource.fetchAll()

            buildStorage(remoteItems)
        }

        // Throws if the id is still absent after the refetch.
        return categoryByIdentifier[identifier] ?: throw Exception("incomplete implementation missing category: $identifier")
    }

    suspend fun getSortedCategories(): List<ListCategory> {
        val remoteItems = categoryRemoteDataSource.fetchAll()

        buildStorage(remoteItems)

        val items = arrayListOf<ListCategory>()

        // Topics are walked in sort order, e.g. sort 1 before sort 2, and each topic's categories
        // are appended in the order sortedCategories gives.
        topicByIdentifier.values.sortedBy { it.sort }.forEach {
            it.sortedCategories().forEach { category ->
                items.add(category)
            }
        }

        return items
    }

    private fun buildStorage(remoteItems: TopicsAndCategories?) {
        // Clearing first means a null response leaves both maps empty and ids dropped by the
        // server do not linger.
        topicByIdentifier.clear()
        categoryByIdentifier.clear()

        if (remoteItems != null) {
            remoteItems.topics.forEach {
                this.topicByIdentifier[it.identifier] = CategoryTopic(it.identifier, it.title, it.sort)
            }
            remoteItems.categories.forEach {
                this.categoryByIdentifier[it.identifier] = it

                // Topics are filled before categories so this lookup can succeed; a category whose
                // topic is missing is still findable by id but absent from getSortedCategories.
                this.topicByIdentifier[it.topicIdentifier]?.addCategory(it)
            }
        }
    }
}
