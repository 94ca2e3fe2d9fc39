/*
 * Converts dp to pixels with the display density. toInt truncates, so 1.5 dp at density 1.0 gives
 * 1.
 */
package ch.knows.app.helper

import android.util.DisplayMetrics
import android.util.TypedValue

object ResourceHelper {
    fun dpToPixel(dp: Float, metrics: DisplayMetrics): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics).toInt()
    }
}
