package ch.knows.app.content.offer.booking

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer wrapper that routes LiveData emissions to a plain function.
 */
internal class RatingCreateFragmentSamAndroidxLifecycleObserverClosure0(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Any Observer that is also a FunctionAdapter counts as equal when it wraps an equal function,
     * even if it is a different wrapper.
     */
    override fun equals(other: Any?): Boolean {
        // Equality is based on the wrapped function, not wrapper identity.
        return other is Observer<*> &&
            other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Hashes the delegate so the hash agrees with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    /**
     * Values, including null, are passed through unchanged.
     */
    override fun onChanged(value: Any?) {
        function(value)
    }
}
