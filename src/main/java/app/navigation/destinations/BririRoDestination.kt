package app.navigation.destinations

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.di.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.menu.MenuItem as NewsAndStatsTab
// waits for the stat leaders screen (screens): import app.stats.leaders.BririRoViewModel
// waits for the stat leaders screen (screens): import app.stats.leaders.ui.BririRoScreen
import app.teamheader.TopBarState
import kotlin.jvm.internal.Ref

/**
 * Stat leaders tab. It records itself as the current tab and passes three controller-bound
 * callbacks to the screen.
 */
class BririRoDestination(
    val getTab: Ref.ObjectRef<NewsAndStatsTab>,
    val onTopBarStateChange: (TopBarState) -> Unit,
    val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Set on every composition, so the last composed tab destination decides the holder's
        // value.
        getTab.element = NewsAndStatsTab.BririRo
        // waits for the stat leaders screen (screens): val viewModel: BririRoViewModel = hiltViewModel()
        val onNavigate = remember(navController) { NavActionHandler(navController, 13) }
        // The legend key lookup uses ScoresLookupDispatcher rather than a legend sheet class. It
        // is still tied to the same controller.
        // waits for the stat leaders screen (screens): val onLegendKeyScoresLookup = remember(navController) { ScoresLookupDispatcher(navController, 3) }
        // A separate handler instance from onNavigate, remembered on its own and keyed on the same
        // controller.
        val navigateBack = remember(navController) { NavActionHandler(navController, 14) }
        // waits for the stat leaders screen (screens): BririRoScreen(
        // waits for the stat leaders screen (screens):     viewModel,
        // waits for the stat leaders screen (screens):     onTopBarStateChange,
        // waits for the stat leaders screen (screens):     onNavigate,
        // waits for the stat leaders screen (screens):     onLegendKeyScoresLookup,
        // waits for the stat leaders screen (screens):     navigateBack
        // waits for the stat leaders screen (screens): )
    }
}
