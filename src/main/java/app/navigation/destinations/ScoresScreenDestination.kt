/*
 * Shows the schedules screen. The class implements Function4 over the scope, the back-stack entry,
 * a Composer and an Int flags value, and neither of the last two is used in the body. The body
 * gets a SchedulesViewModel from Hilt and gives SchedulesRoute four NavActionHandler callbacks and
 * a LegendNavigator. Each callback is remembered per NavHostController, so recompositions pass the
 * same instances.
 */
package app.navigation.destinations

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import app.di.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.schedules.SchedulesRoute
import app.schedules.SchedulesViewModel
import app.teamheader.TopBarState
import kotlin.jvm.functions.Function4

/**
 * Composable destination for the schedules screen.
 */
class ScoresScreenDestination(
    val onTopBarStateChange: (TopBarState) -> Unit,
    val navController: NavHostController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        flags: Int
    ) {
        val viewModel: SchedulesViewModel = hiltViewModel()
        // The four handlers differ only in the Int passed with the controller. Their order in the
        // SchedulesRoute call must match the parameters they fill.
        val onTeamClick = remember(navController) {
            NavActionHandler(navController, 7)
        }
        val onTeamClickWithLeague = remember(navController) {
            NavActionHandler(navController, 8)
        }
        val onTeamClickWithLeagueAndGame = remember(navController) {
            NavActionHandler(navController, 9)
        }
        val onPlayerClick = remember(navController) {
            NavActionHandler(navController, 10)
        }
        // Like the handlers, this is rebuilt only when the controller changes.
        val legendNavigator =
            remember(navController) {
                LegendNavigator(navController)
            }
        SchedulesRoute(
            viewModel,
            onTopBarStateChange,
            onTeamClick,
            onTeamClickWithLeague,
            onTeamClickWithLeagueAndGame,
            onPlayerClick,
            legendNavigator,
        )
    }
}
