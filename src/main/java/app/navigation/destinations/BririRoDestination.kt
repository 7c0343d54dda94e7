/*
 * Renders the BririRo tab of the news-and-stats area. Each composition marks the shared tab holder
 * as BririRo and gets a BririRoViewModel from Hilt. It then builds the callbacks BririRoScreen
 * takes, each remembered per NavHostController. The graph's top-bar callback is handed on under a
 * cast to the TeamUpdate function type the screen expects.
 */
package app.navigation.destinations

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.di.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.menu.MenuItem as NewsAndStatsTab
import app.stats.leaders.BririRoViewModel
import app.stats.leaders.ui.BririRoScreen
import app.teamheader.TopBarState
import kotlin.jvm.internal.Ref
import unnamed.RouteNavigationLambda

class BririRoDestination(
    val getTab: Ref.ObjectRef<NewsAndStatsTab>,
    val onTopBarStateChange: (TopBarState) -> Unit,
    val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // This runs on every composition, not only on first entry. The holder is a plain
        // ObjectRef, so the write causes no recomposition. Its value is whichever tab destination
        // composed last.
        getTab.element = NewsAndStatsTab.BririRo
        val viewModel: BririRoViewModel = hiltViewModel()
        val onNavigate = remember(navController) { NavActionHandler(navController, 13) }
        // The "view all" link opens the stat's details (RouteNavigationLambda kind 3), tied to the
        // same controller.
        val onLegendKeyScoresLookup = remember(navController) { RouteNavigationLambda(navController, 3) }
        val navigateBack = remember(navController) { NavActionHandler(navController, 14) }
        @Suppress("UNCHECKED_CAST")
        BririRoScreen(
            viewModel,
            onTopBarStateChange as (app.teamheader.TeamUpdate) -> Unit,
            onNavigate,
            onLegendKeyScoresLookup,
            navigateBack
        )
    }
}
