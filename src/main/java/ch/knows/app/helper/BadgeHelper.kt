package ch.knows.app.helper

import android.view.View
import android.widget.ImageView

object BadgeHelper {
    /**
     * Shows the drawable ic_badge_<badge>, and hides the view when there is no badge or no such drawable.
     */
    fun setBadgeImage(badge: String, imageView: ImageView) {
        val context = imageView.context
        // getIdentifier gives 0 for no such drawable; an empty badge skips the lookup. Example:
        // "x" looks up ic_badge_x.
        val resource = if (badge.isEmpty()) 0 else context.resources.getIdentifier("ic_badge_$badge", "drawable", context.packageName)
        if (resource == 0) {
            imageView.visibility = View.GONE
            return
        }
        imageView.setImageResource(resource)
        // Set explicitly: a view hidden for an earlier badge would otherwise stay GONE.
        imageView.visibility = View.VISIBLE
    }
}
