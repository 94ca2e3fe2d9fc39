/*
 * Wraps a Kotlin function as a LiveData Observer that forwards each changed value to that
 * function. Because equals and hashCode delegate to the function, lookups keyed on the observer
 * treat two wrappers of one function as the same observer.
 */
package ch.knows.app.content.offer.bid

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to a lifecycle Observer; equality follows the wrapped function.
internal class BidFragmentSamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Both interfaces are required, so a plain Observer wrapping the same function still
        // compares unequal.
        return other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
