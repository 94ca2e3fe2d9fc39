/*
 * Supplies the fragment's argument bundle each time it is called. If the fragment has null
 * arguments, it throws IllegalStateException.
 */
package ch.knows.app.content.offer.bid

import android.os.Bundle
import androidx.fragment.app.Fragment

class BidFragmentSpecialInlinedNavArgsClosure(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
