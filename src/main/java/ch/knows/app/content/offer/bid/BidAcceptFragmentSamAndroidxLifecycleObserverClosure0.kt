/*
 * Adapts a plain function into a LiveData Observer; each onChanged call forwards the value to that
 * function.
 */
package ch.knows.app.content.offer.bid

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class BidAcceptFragmentSamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two wrappers around the same function compare equal, so they count as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?): Unit = function(value)
}
