/*
 * Shows the player detail screen. It gets a PlayerDetailViewModel from Hilt, keeps navigation and
 * legend-sheet callbacks keyed on the NavHostController, and turns each header update from the
 * screen into a BackHeaderState sent to the graph's top-bar callback.
 */
package app.navigation.destinations

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.di.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.player.PlayerDetailViewModel
import app.player.PlayerDetailsScreen
import app.teamheader.BackHeaderState
import app.teamheader.TeamUpdate
import app.teamheader.TopBarState

/**
 * Composable destination for the player detail screen.
 */
class DetailScreenDestination(
    val onTopBarStateChange: (TopBarState) -> Unit,
    val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val viewModel: PlayerDetailViewModel = hiltViewModel()
        // Because the key is navController, the same handler survives recompositions. A new one is
        // built only when a different controller is passed.
        val onNavigate = remember(navController) {
            NavActionHandler(navController, 11)
        }
        // Opens the legend sheet
        val onLegendClick = remember(navController) {
            LegendSheetAction(navController)
        }
        // The scaffold draws the page's bar as a back header in the team's colour.
        @Suppress("UNCHECKED_CAST")
        val onHeaderChange = onTopBarStateChange as (TeamUpdate) -> Unit
        // A null title becomes an empty string through orEmpty. The legend action goes in under an
        // unchecked cast to the untyped two-argument function type PlayerDetailsScreen takes.
        @Suppress("UNCHECKED_CAST")
        PlayerDetailsScreen(viewModel, { onHeaderChange(BackHeaderState(it.title.orEmpty(), it.color)) }, onNavigate, onLegendClick as (Any?, Any?) -> Unit)
    }
}
