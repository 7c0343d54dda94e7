/*
 * Renders the Standings tab. Each composition marks the shared tab holder as Standings and gets a
 * StandingsViewModel from Hilt. It passes StandingsScreen a NavActionHandler and a
 * LegendSheetDispatcher, both remembered per NavHostController. Unlike the News and BririRo tabs,
 * it hands on the top-bar callback without a cast.
 */
package app.navigation.destinations

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.di.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.menu.MenuItem as NewsAndStatsTab
import app.screen.StandingsScreen
import app.screen.StandingsViewModel
import app.teamheader.TopBarState
import kotlin.jvm.internal.Ref

class StandingsDestination(val getTab: Ref.ObjectRef<NewsAndStatsTab>, val onTopBarStateChange: (TopBarState) -> Unit, val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        getTab.element = NewsAndStatsTab.Standings
        val viewModel: StandingsViewModel = hiltViewModel()
        val onNavigate = remember(navController) { NavActionHandler(navController, 12) }
        // The dispatcher navigates to Route.Sheet.Legend built from the league id and legend key
        // the screen passes.
        val onLegendDispatch = remember(navController) {
            LegendSheetDispatcher(navController)
        }
        StandingsScreen(
            viewModel,
            onTopBarStateChange,
            onNavigate,
            onLegendDispatch,
        )
    }
}
