/*
 * Supplies the fragment's arguments Bundle on demand, throwing IllegalStateException if the
 * arguments are null.
 */
package ch.knows.app.content.offer.bid

import android.os.Bundle
import androidx.fragment.app.Fragment

class BidAcceptFragmentSpecialInlinedNavArgsClosure(private val fragment: Fragment) : () -> Bundle {

    override operator fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
}
