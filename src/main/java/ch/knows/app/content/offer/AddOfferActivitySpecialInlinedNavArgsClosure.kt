/*
 * Supplies the launching intent's extras as a Bundle, throwing IllegalStateException when the
 * activity has no intent or the intent carries no extras.
 */
package ch.knows.app.content.offer

import android.app.Activity
import android.os.Bundle

class AddOfferActivitySpecialInlinedNavArgsClosure(
    private val activity: Activity,
) : Function0<Bundle> {
    override fun invoke(): Bundle {
        val intent = this.activity.intent
        val extras = if (intent != null) {
            intent.extras
                ?: throw IllegalStateException("Activity ${this.activity} has null extras in $intent")
        } else {
            null
        }
        return extras ?: throw IllegalStateException("Activity ${this.activity} has a null Intent")
    }
}
