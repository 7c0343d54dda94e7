package app.navigation.destinations

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import app.di.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.player.PlayerDetailViewModel
import app.player.PlayerDetailsScreen
import app.teamheader.TopBarState
import kotlin.jvm.functions.Function4

/**
 * Composable destination for the player detail screen.
 */
class DetailScreenDestination(
    val onTopBarStateChange: (TopBarState) -> Unit,
    val navController: NavHostController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Gives PlayerDetailsScreen its view model and two callbacks, each remembered per controller.
     */
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        flags: Int
    ) {
        // Scoped to this back stack entry and cleared when the entry leaves the stack.
        val viewModel: PlayerDetailViewModel = hiltViewModel()
        val onNavigate = remember(navController) {
            NavActionHandler(navController, 11)
        }
        // Opens the legend sheet
        val onLegendClick = remember(navController) {
            // Builds the same Route.Sheet.Legend that StandingsDestination reaches through
            // LegendSheetDispatcher.
            LegendSheetAction(navController)
        }
        PlayerDetailsScreen(viewModel, onTopBarStateChange, onNavigate, onLegendClick)
    }
}
