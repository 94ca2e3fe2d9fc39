/*
 * Splits the horizontal spacing between neighbouring cells so that every gap between columns
 * equals itemHorizontalSpacing and the outer edges get none. Vertical spacing goes above every row
 * but the first.
 */
package ch.knows.app.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing between the cells of a grid: [itemHorizontalSpacing] between columns,
 * [itemVerticalSpacing] between rows, none at the outer edges.
 */
class GridSpacingDecoration(
    private val itemHorizontalSpacing: Int,
    private val itemVerticalSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // An item being removed has no adapter position, so no offsets are set for it.
        if (position == RecyclerView.NO_POSITION) return

        // Any other layout manager counts as one column, which gives 0 left and 0 right, so only
        // the top spacing applies.
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        // The column comes from the position alone, so this assumes every item takes exactly one
        // span.
        val column = position % spanCount

        // With spacing 12 and 3 columns: column 0 gets left 0 and right 8, column 1 gets 4 and 4,
        // and column 2 gets 8 and 0. Each gap then adds up to 8+4 = 12.
        outRect.left = column * itemHorizontalSpacing / spanCount
        outRect.right = itemHorizontalSpacing - (column + 1) * itemHorizontalSpacing / spanCount
        outRect.top = if (position >= spanCount) itemVerticalSpacing else 0
    }
}
