package ch.knows.app.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import ch.knows.app.R

/**
 * This layout is to get access to the "onKeyboardVisibilityChanged" events, since we will hide
 * the Bottom Navigation when the keyboard is shown.
 * */
class RookieRelativeLayout : RelativeLayout {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(
        context: Context, attrs: AttributeSet?
    ) : super(context, attrs) {
        init()
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    private fun init() {
        // Runs after every layout pass of the view tree, so bottom navigation visibility is
        // reapplied each time and the listener is never removed.
        viewTreeObserver.addOnGlobalLayoutListener { checkKeyboard() }
    }

    /**
     * Define a keyboard as visible if more than 15% of the screen is covered.
     * */
    private fun checkKeyboard() {
        val r = Rect()
        this.getWindowVisibleDisplayFrame(r)
        val screenHeight = rootView.height
        val keypadHeight = screenHeight - r.bottom
        // With a 2000px root and r.bottom at 1600, the 400px gap exceeds 300px, so the keyboard
        // counts as shown.
        val isVisible = keypadHeight > screenHeight * 0.15
        onKeyboardVisibilityChanged(isVisible)
    }

    private fun onKeyboardVisibilityChanged(isVisible: Boolean) {
        // Searches only this layout and its children; if the id is absent, nothing changes.
        findViewById<View>(R.id.home_bottomnav)?.visibility = if (!isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
