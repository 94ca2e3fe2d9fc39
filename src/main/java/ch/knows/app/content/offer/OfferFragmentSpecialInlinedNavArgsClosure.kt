package ch.knows.app.content.offer

import android.os.Bundle

import androidx.fragment.app.Fragment

/**
 * Provides the fragment's arguments [Bundle] for the navArgs delegate.
 *
 */
class OfferFragmentSpecialInlinedNavArgsClosure(private val thisNavArgs: Fragment) : (() -> Bundle) {
    /**
     * Throws when the fragment has no arguments instead of returning an empty bundle.
     */
    override fun invoke(): Bundle = thisNavArgs.arguments
        ?: throw IllegalStateException("Fragment $thisNavArgs has null arguments")
}
