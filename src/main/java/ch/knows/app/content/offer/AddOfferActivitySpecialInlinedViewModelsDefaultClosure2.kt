/*
 * Returns the activity's view model store, reading it from the activity at each call.
 */
package ch.knows.app.content.offer

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class AddOfferActivitySpecialInlinedViewModelsDefaultClosure2(
    private val activity: ComponentActivity,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return this.activity.viewModelStore
    }
}
