/*
 * This is the main activity's composition root. It takes the dependency graph from the
 * application, gets a StartViewModel scoped to the activity, and provides dark mode, startup
 * dependencies, the ad slot provider and a URI launcher as composition locals around the main
 * screen.
 */
package app.scores.ui

import adprovider.LocalAdSlotProvider
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.flows.StartViewModel
import androidx.compose.runtime.remember
import app.settings.AppStartupDependencies
import app.startup.LocalDarkMode
import app.startup.LocalStartupDependencies
import app.locals.LocalUriLauncher
import app.navigation.UriLauncher
import com.selterex.app.ScoresApplication
import com.selterex.app.ui.activities.MainActivity
import unnamed.MainScreen

/** MainActivity's content: the main screen over the activity's StartViewModel. */
@Composable
fun ScoresUi(activity: MainActivity) {
    val graph = (activity.application as ScoresApplication).appComponent
    val viewModel: StartViewModel = viewModel(viewModelStoreOwner = activity, factory = graph.viewModelFactory)
    // The startup dependencies are remembered per activity, so they are built once and not on
    // every recomposition.
    val startup = remember(activity) {
        AppStartupDependencies(activity, activity.appLinksProvider, activity.configurationProvider.get(), activity.adsProvider)
    }
    // Everything inside MainScreen can read these locals. Dark mode follows the system setting and
    // is read again when the composition recomposes.
    CompositionLocalProvider(
        LocalDarkMode provides isSystemInDarkTheme(),
        LocalStartupDependencies provides startup,
        LocalAdSlotProvider provides graph.adSlotProvider.get(),
        LocalUriLauncher provides remember(activity) { UriLauncher(activity) },
    ) {
        MainScreen(viewModel)
    }
}
