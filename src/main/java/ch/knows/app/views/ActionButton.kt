/*
 * Builds action-bar buttons from ActionBarAction data in two ways. The static create makes a plain
 * MaterialButton styled by the action's style string. The ActionBarAction constructor makes an
 * ActionButton that keeps the action and uses the ActionBarAppTheme theme. It shows a tinted icon
 * above the label when one is mapped.
 */
package ch.knows.app.views

import android.content.Context
import android.view.ContextThemeWrapper
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import ch.knows.app.R
import ch.knows.app.data.api.offer.ActionBarAction
import ch.knows.app.data.mapping.ActionHelper
import com.google.android.material.button.MaterialButton

class ActionButton : MaterialButton {
    /**
     * Only the ActionBarAction constructor sets this; reading action on a button built any other
     * way throws UninitializedPropertyAccessException.
     */
    private lateinit var _action: ActionBarAction

    val action: ActionBarAction
        get() = _action

    companion object {
        /**
         * Returns a plain MaterialButton, not an ActionButton, so the result carries no action.
         * "green" selects greenButtonStyle, and every other style value selects the primary
         * outline style.
         */
        fun create(context: Context, action: ActionBarAction): MaterialButton {
            val btn: MaterialButton = when (action.style) {
                "green" -> MaterialButton(context, null, R.attr.greenButtonStyle)
                else -> MaterialButton(context, null, R.attr.primaryOutlineButtonStyle)
            }

            btn.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            btn.text = action.label
            // Only enabled == 1 enables the button; 0 or any other value disables it.
            btn.isEnabled = action.enabled == 1
            return btn
        }
    }

    constructor(context: Context, barAction: ActionBarAction) : super(
            ContextThemeWrapper(
                context,
                R.style.ActionBarAppTheme
            )
    ) {
        _action = barAction
        isEnabled = barAction.enabled == 1

        text = barAction.label
        val iconId = ActionHelper.drawableIdForIcon(barAction.iconName)
        if (iconId > 0) {
            val icon = ContextCompat.getDrawable(context, iconId)
            val iconSize = context.resources.getDimensionPixelSize(R.dimen.actionbar_icon_size)
            // Bounds must be set here because setCompoundDrawables draws with the drawable's
            // current bounds, unlike the WithIntrinsicBounds variant.
            icon?.setBounds(0, 0, iconSize, iconSize)
            icon?.setTintList(
                ContextCompat.getColorStateList(
                    context,
                    R.color.action_button_text_color_selector
                )
            )
            // Icon is placed above the label
            setCompoundDrawables(null, icon, null, null)
        }
    }

    /**
     * These constructors apply the same theme wrapper but set no action, label or icon.
     */
    constructor(context: Context) : super(
        ContextThemeWrapper(
            context,
            R.style.ActionBarAppTheme
        )
    )
    constructor(context: Context, attrs: AttributeSet?) : super(
        ContextThemeWrapper(
            context,
            R.style.ActionBarAppTheme
        ), attrs
    )
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        ContextThemeWrapper(
            context,
            R.style.ActionBarAppTheme
        ), attrs, defStyleAttr
    )
}
