/*
 * Mutable holder for an offer that is being put together. Tags and assets are exposed as read-only
 * views over private lists that change only through the add and remove methods or the tags setter.
 * Each instance gets a random UUID string in idp when it is created.
 */
package ch.knows.app.data.model

import ch.knows.app.data.api.category.ListCategory
import ch.knows.app.data.api.media.Asset
import ch.knows.app.data.api.offer.Address
import ch.knows.app.data.api.offer.Budget
import ch.knows.app.data.api.offer.BudgetType
import ch.knows.app.data.api.offer.Execution
import ch.knows.app.data.api.offer.ExecutionType
import java.util.UUID

class TransientOffer {
    var idp: String? = UUID.randomUUID().toString()

    var customer: Customer? = null
    var title: String? = null
    var description: String? = null

    var category: ListCategory? = null
    private var _tags: MutableList<String> = mutableListOf()
    var tags: List<String>
        get() = _tags
        set(value) {
            // Copies into the existing list instead of swapping the reference, so a list read
            // earlier from the getter sees the new contents.
            _tags.clear()
            _tags.addAll(value)
        }
    /**
     * New offers start with no price and no date.
     */
    var budget: Budget = Budget(BudgetType.NO_PRICE.value)
    var execution: Execution = Execution(ExecutionType.NO_DATE.value)
    var address: Address? = null
    var originIdentifier: Int? = null
    var hash: String? = null
    var online: Boolean = false

    fun addTag(tag: String) {
        _tags.add(tag)
    }

    fun removeTag(tag: String) {
        // Removes only the first equal entry; addTag does not reject duplicates.
        _tags.remove(tag)
    }
    private val _assets: MutableList<Asset> = mutableListOf()
    val assets: List<Asset>
        get() = _assets
    fun addAsset(asset: Asset) {
        _assets.add(asset)
    }
    fun removeAsset(asset: Asset) {
        _assets.remove(asset)
    }

}
