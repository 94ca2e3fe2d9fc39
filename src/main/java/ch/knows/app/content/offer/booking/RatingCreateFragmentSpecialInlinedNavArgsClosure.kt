package ch.knows.app.content.offer.booking

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Returns the fragment's current arguments bundle.
 */
class RatingCreateFragmentSpecialInlinedNavArgsClosure(
    private val thisNavArgs: Fragment
) : () -> Bundle {

    /**
     * Missing arguments throw at first access instead of producing an empty bundle.
     */
    override fun invoke(): Bundle {
        // Mirrors androidx.navArgs contract by requiring non-null args.
        return thisNavArgs.arguments
            ?: throw IllegalStateException("Fragment $thisNavArgs has null arguments")
    }
}
