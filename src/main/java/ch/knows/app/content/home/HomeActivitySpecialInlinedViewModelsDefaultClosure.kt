/*
 * Returns the given activity's default view-model factory, reading it from the activity each time
 * it is invoked.
 */
package ch.knows.app.content.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class HomeActivitySpecialInlinedViewModelsDefaultClosure(private val activity: ComponentActivity,) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
