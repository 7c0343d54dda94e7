package app.navigation.destinations

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.di.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
// waits for the team page (screens): import app.teamdetail.TeamDetailScreen
// waits for the team page (screens): import app.teamlist.TeamDetailViewModel
import app.teamheader.TopBarState

/**
 * Team detail screen with a back callback and a stat click callback, both built over the shared
 * controller.
 */
class TeamDetailDestination(
    val onTopBarStateChange: (TopBarState) -> Unit,
    val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The view model belongs to this back stack entry, so each team detail entry gets its own
        // instance.
        // waits for the team page (screens): val viewModel: TeamDetailViewModel = hiltViewModel()
        // Remembered so TeamDetailScreen keeps the same callback instance until the controller
        // changes.
        val onBackNav = remember(navController) {
            NavActionHandler(navController, 15)
        }
        val onStatClickNav = remember(navController) {
            NavActionHandler(navController, 16)
        }
        // waits for the team page (screens): TeamDetailScreen(viewModel, onTopBarStateChange, onBackNav, onStatClickNav)
    }
}
