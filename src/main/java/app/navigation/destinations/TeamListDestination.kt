package app.navigation.destinations

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import app.di.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.teamheader.TopBarState
import app.teamlist.TeamListScreen
import app.teamlist.TeamListViewModel
import com.selterex.app.navigation.Route
import kotlin.jvm.functions.Function4

class TeamListDestination(
    val onTopBarStateChange: (TopBarState) -> Unit,
    val navController: NavHostController
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        flags: Int
    ) {
        // The entry must belong to a TeamList route. Its arguments are decoded into that type.
        val screen: Route.Screen.TeamList = backStackEntry.toRoute()
        // Called directly in composition, not in an effect. The top bar state is sent again on
        // every recomposition, driven only by showBackButton.
        onTopBarStateChange(TopBarState(screen.showBackButton))
        val viewModel: TeamListViewModel = hiltViewModel()
        // Both handlers are keyed on the controller, so recomposition keeps the same instances.
        val onTeamNav = remember(navController) {
            NavActionHandler(navController, 17)
        }
        val onBackNav = remember(navController) {
            NavActionHandler(navController, 18)
        }
        TeamListScreen(viewModel, onTeamNav, onBackNav)
    }
}
