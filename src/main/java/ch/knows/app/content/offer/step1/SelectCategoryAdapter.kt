/*
 * Backs a RecyclerView that lists category topics as section headers, each followed by its
 * categories, and tracks one selected category. setTopics rebuilds the flat item list.
 * getItemViewType tags each row as a header (100) or a category (200), and onCreateViewHolder and
 * onBindViewHolder pick the matching binding. Tapping a card toggles selectedCategory through
 * applySelectedCategory, which redraws the affected rows and informs the listener only when the
 * selection actually changes.
 */
package ch.knows.app.content.offer.step1

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ch.knows.app.data.api.category.ListCategory
import ch.knows.app.data.mapping.CategoryHelper
import ch.knows.app.data.model.CategoryTopic
import ch.knows.app.databinding.ItemCategoryBinding
import ch.knows.app.databinding.ItemCategorySectionBinding
import ch.knows.app.helper.OnSelectedItemChangedListener

class SelectCategoryAdapter(
    private val selectionChangedListener: OnSelectedItemChangedListener,
) : RecyclerView.Adapter<SelectCategoryAdapter.ItemViewHolder>() {
    /**
     * Holds CategoryTopic headers and ListCategory rows interleaved in display order, which is why
     * its element type is Any.
     */
    private val items = mutableListOf<Any>()

    fun setTopics(topics: List<CategoryTopic>) {
        items.clear()
        // Topics without categories are dropped, so topic A with two categories and topic B with
        // none give A followed by A's two sorted categories, and nothing for B.
        topics.filter { it.hasCategories() }
            .forEach {
                items.add(it)
                items.addAll(it.sortedCategories())
            }
        notifyDataSetChanged()
    }

    /**
     * Matches by equals on the flat list, and a null category yields NO_POSITION.
     */
    fun findPositionOf(category: ListCategory?): Int {
        return category?.let {
            items.indexOf(it)
        } ?: RecyclerView.NO_POSITION
    }

    var selectedCategory: ListCategory? = null
        private set

    fun selectCategory(category: ListCategory?) {
        applySelectedCategory(category)
    }

    private fun applySelectedCategory(value: ListCategory?) {
        // Compared before assignment, and the previous row is redrawn even when the same category
        // is chosen again.
        val selectionChanged = selectedCategory != value
        notifySelectionChanged(selectedCategory)
        selectedCategory = value

        // Only a real change redraws the new row and calls the listener, so reselecting the
        // current category fires nothing.
        if (selectionChanged) {
            notifySelectionChanged(selectedCategory)
            selectionChangedListener.onSelectedItemChanged()
        }
    }

    private fun notifySelectionChanged(category: ListCategory?) {
        category?.let {
            val position = findPositionOf(it)
            notifyItemChanged(position)
        }
    }

    /**
     * These numbers must match the cases in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is CategoryTopic -> 100
            is ListCategory -> 200
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context);

        // Any unknown view type falls back to the category layout.
        when (viewType) {
            100 -> ItemCategorySectionBinding.inflate(inflater, parent, false).let {
                return TopicViewHolder(it)
            }
            200 -> ItemCategoryBinding.inflate(inflater, parent, false).let {
                return CategoryViewHolder(it)
            }
            else -> ItemCategoryBinding.inflate(inflater, parent, false).let {
                return CategoryViewHolder(it)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]

        if (holder is TopicViewHolder && item is CategoryTopic) {
            holder.binding.categorySectionTitle.text = item.title
        }

        if (holder is CategoryViewHolder && item is ListCategory) {
            holder.binding.categoryItemTitle.text = item.title
            holder.binding.categoryItemIv.setImageResource(
                CategoryHelper.drawableIdForIcon(item.iconName),
            )
            // Checked state compares identifiers, so a different instance with the same identifier
            // still shows as selected.
            holder.binding.categoryItemCard.isChecked =
                selectedCategory?.let { item.identifier == it.identifier } ?: false

            holder.binding.categoryItemCard.setOnClickListener {
                // Tapping the selected card clears the selection, and tapping any other card
                // selects it.
                applySelectedCategory(if (selectedCategory == item) null else item)
            }
        }
    }

    abstract class ItemViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    inner class CategoryViewHolder(val binding: ItemCategoryBinding) : ItemViewHolder(binding)

    inner class TopicViewHolder(val binding: ItemCategorySectionBinding) : ItemViewHolder(binding)
}
