/*
 * Returns the activity's default view model factory, reading it from the activity each time invoke
 * is called.
 */
package ch.knows.app.content.offer

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class AddOfferActivitySpecialInlinedViewModelsDefaultClosure(
    private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return this.activity.defaultViewModelProviderFactory
    }
}
