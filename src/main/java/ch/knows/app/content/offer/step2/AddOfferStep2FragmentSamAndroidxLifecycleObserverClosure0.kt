package ch.knows.app.content.offer.step2

import androidx.lifecycle.Observer

/**
 * Observer that forwards every change to the wrapped function.
 */
internal class AddOfferStep2FragmentSamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        function(it)
    }

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        // Wrappers around the same function count as one observer, so removing one wrapper removes
        // an equal one already registered.
        return other is AddOfferStep2FragmentSamAndroidxLifecycleObserverClosure0 && function == other.function
    }

    /**
     * This hash follows the function, so equal wrappers hash alike.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }

}
