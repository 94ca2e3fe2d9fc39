/*
 * Returns the view-model store owned by the given activity each time it is invoked.
 */
package ch.knows.app.content.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class HomeActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity,) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
