/*
 * Forwards each call to the wrapped producer, so the ViewModelStoreOwner is fetched anew on every
 * call.
 */
package ch.knows.app.content.offer.discussion

import androidx.lifecycle.ViewModelStoreOwner

class DiscussionListFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
