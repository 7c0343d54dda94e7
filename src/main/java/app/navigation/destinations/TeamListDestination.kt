package app.navigation.destinations

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.di.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.teamheader.TopBarState
import app.teamheader.TeamUpdate
import app.teamheader.TeamsListState
import app.teamlist.TeamListScreen
import app.teamlist.TeamListViewModel
import com.selterex.app.navigation.Route

class TeamListDestination(
    val onTopBarStateChange: (TopBarState) -> Unit,
    val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // The entry must belong to a TeamList route. Its arguments are decoded into that type.
        val screen: Route.Screen.TeamList = backStackEntry.toRoute()
        // Called directly in composition, not in an effect. The top bar state is sent again on
        // every recomposition, driven only by showBackButton.
        // The graph's callback is the scaffold's setTopBarState, which takes every kind of top bar.
        @Suppress("UNCHECKED_CAST")
        (onTopBarStateChange as (TeamUpdate) -> Unit)(TeamsListState(screen.showBackButton))
        val viewModel: TeamListViewModel = hiltViewModel()
        // Both handlers are keyed on the controller, so recomposition keeps the same instances.
        val onTeamNav = remember(navController) {
            NavActionHandler(navController, 17)
        }
        val onBackNav = remember(navController) {
            NavActionHandler(navController, 18)
        }
        TeamListScreen(viewModel, onTeamNav) { alarm -> onBackNav(alarm.alarm) }
    }
}
