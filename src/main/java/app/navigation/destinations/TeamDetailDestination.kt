package app.navigation.destinations

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import app.di.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.teamdetail.TeamDetailScreen
import app.teamlist.TeamDetailViewModel
import app.teamheader.TopBarState
import kotlin.jvm.functions.Function4

/**
 * Team detail screen with a back callback and a stat click callback, both built over the shared
 * controller.
 */
class TeamDetailDestination(
    val onTopBarStateChange: (TopBarState) -> Unit,
    val navController: NavHostController
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, flags: Int) {
        // The view model belongs to this back stack entry, so each team detail entry gets its own
        // instance.
        val viewModel: TeamDetailViewModel = hiltViewModel()
        // Remembered so TeamDetailScreen keeps the same callback instance until the controller
        // changes.
        val onBackNav = remember(navController) {
            NavActionHandler(navController, 15)
        }
        val onStatClickNav = remember(navController) {
            NavActionHandler(navController, 16)
        }
        TeamDetailScreen(viewModel, onTopBarStateChange, onBackNav, onStatClickNav)
    }
}
