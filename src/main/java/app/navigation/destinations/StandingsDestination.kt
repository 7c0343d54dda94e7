package app.navigation.destinations

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import app.di.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.menu.MenuItem as NewsAndStatsTab
import app.screen.StandingsScreen
import app.standings.StandingsViewModel
import app.teamheader.TopBarState
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Ref

/**
 * Standings tab of the news and stats area. It records itself as the current tab and wires
 * navigation through the shared controller.
 */
class StandingsDestination(val getTab: Ref.ObjectRef<NewsAndStatsTab>, val onTopBarStateChange: (TopBarState) -> Unit, val navController: NavHostController) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, flags: Int) {
        // Written during composition, before the screen is built, so the holder reports Standings
        // while this content is shown.
        getTab.element = NewsAndStatsTab.Standings
        val viewModel: StandingsViewModel = hiltViewModel()
        // Each remember is keyed on the controller, so the callbacks keep their identity across
        // recompositions.
        val onNavigate = remember(navController) { NavActionHandler(navController, 12) }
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
