/*
 * Groups ListCategory items under a titled topic that has its own sort value. Categories are added
 * one at a time and read back ordered by their sort field.
 */
package ch.knows.app.data.model

import ch.knows.app.data.api.category.ListCategory

data class CategoryTopic(
        val identifer: Int,
        val title: String,
        val sort: Int,
        private val categories: MutableList<ListCategory> = ArrayList()
){
    fun addCategory(category: ListCategory){
        categories.add(category)
    }
    fun sortedCategories(): List<ListCategory> {
        // sortedBy returns a new stable-sorted list, so categories with equal sort values keep the
        // order in which they were added.
        return categories.sortedBy { cat -> cat.sort }
    }
    fun hasCategories(): Boolean {
        return categories.isNotEmpty()
    }

}
