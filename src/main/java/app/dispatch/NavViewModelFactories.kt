/*
 * Exposes one shared ViewModelProvider.Factory whose only initializer creates a
 * NavControllerViewModel.
 */
package app.dispatch

import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

object NavViewModelFactories {
    @JvmField
    val factories =
        viewModelFactory {
            initializer {
                NavControllerViewModel()
            }
        }
}
