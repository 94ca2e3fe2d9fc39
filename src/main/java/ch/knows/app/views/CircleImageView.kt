/*
 * Draws the image clipped to the largest circle that fits inside the padded content area, centred
 * in it. The Path is a field, so each frame resets and refills it instead of allocating a new one.
 */
package ch.knows.app.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView that shows its content clipped to a circle (round avatars).
 */
class CircleImageView : AppCompatImageView {

    private val clipPath = Path()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        val w = width - paddingLeft - paddingRight
        val h = height - paddingTop - paddingBottom
        // With no room inside the padding the circle would have no radius, so the image is drawn
        // unclipped.
        if (w <= 0 || h <= 0) {
            super.onDraw(canvas)
            return
        }
        clipPath.reset()
        // For example, a 100×60 content area with no padding gives centre (50, 30) and radius 30.
        clipPath.addCircle(
            paddingLeft + w / 2f,
            paddingTop + h / 2f,
            minOf(w, h) / 2f,
            Path.Direction.CW
        )
        // Saving and restoring the canvas keeps the clip from reaching anything drawn after the
        // image.
        val saveCount = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(saveCount)
    }
}
