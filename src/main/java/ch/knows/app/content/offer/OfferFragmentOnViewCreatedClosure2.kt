package ch.knows.app.content.offer

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

// Two-span grid that never scrolls vertically on its own
class OfferFragmentOnViewCreatedClosure2(context: Context): GridLayoutManager(context, 2) {
    /**
     * Returning false keeps the grid from consuming vertical drags.
     */
    override fun canScrollVertically(): Boolean = false
}
