package app.di

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import dagger.hilt.EntryPoints
import dagger.hilt.internal.GeneratedComponentManager

/** The graph's view-model factory: every view model the screens ask for, keyed by its class. */
interface ViewModelFactoryEntryPoint {
    val viewModelFactory: ViewModelProvider.Factory
}

/**
 * Hilt's hiltViewModel() over the graph: the view model of [viewModelStoreOwner] (the screen's back
 * stack entry, whose arguments reach the view model's SavedStateHandle), built by the graph's
 * factory. Without the app's graph (a host of its own) the owner's default factory builds it.
 */
@Composable
inline fun <reified VM : ViewModel> hiltViewModel(
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    },
    key: String? = null,
): VM {
    val application = LocalContext.current.applicationContext
    val factory = if (application is GeneratedComponentManager<*>) {
        EntryPoints.get(application, ViewModelFactoryEntryPoint::class.java).viewModelFactory
    } else {
        null
    }
    return viewModel(viewModelStoreOwner, key, factory)
}
