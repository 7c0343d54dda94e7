package app.navigation.destinations

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.di.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
// waits for the player page (screens): import app.player.PlayerDetailViewModel
// waits for the player page (screens): import app.player.PlayerDetailsScreen
import app.teamheader.TopBarState

/**
 * Composable destination for the player detail screen.
 */
class DetailScreenDestination(
    val onTopBarStateChange: (TopBarState) -> Unit,
    val navController: NavHostController,
) {
    /**
     * Gives PlayerDetailsScreen its view model and two callbacks, each remembered per controller.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Scoped to this back stack entry and cleared when the entry leaves the stack.
        // waits for the player page (screens): val viewModel: PlayerDetailViewModel = hiltViewModel()
        val onNavigate = remember(navController) {
            NavActionHandler(navController, 11)
        }
        // Opens the legend sheet
        val onLegendClick = remember(navController) {
            // Builds the same Route.Sheet.Legend that StandingsDestination reaches through
            // LegendSheetDispatcher.
            LegendSheetAction(navController)
        }
        // waits for the player page (screens): PlayerDetailsScreen(viewModel, onTopBarStateChange, onNavigate, onLegendClick)
    }
}
