/*
 * Hosts the stat leader detail screen. It gets its BririRoViewModel from Hilt and passes it, the
 * top bar callback and two tap handlers on to BririRoDetailScreen.
 */
package app.navigation.destinations

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.bririro.BririRoDetailScreens.BririRoDetailScreen
import app.bririro.BririRoViewModel
import app.di.hiltViewModel
import app.teamheader.PlainTitleState
import app.teamheader.TopBarState

/** A stat's full leader list; a team opens its stats tab, a player his page. */
class BririRoDetailsDestination(val onTopBarStateChange: (TopBarState) -> Unit, val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val viewModel: BririRoViewModel = hiltViewModel()
        // Remembered per navController, so the handlers stay the same across recompositions; they
        // differ only in the number each is built with.
        val onTeamTap = remember(navController) { NavActionHandler(navController, 15) }
        val onPlayerTap = remember(navController) { NavActionHandler(navController, 16) }
        // Function types are erased, so this cast is not checked at runtime.
        @Suppress("UNCHECKED_CAST")
        BririRoDetailScreen(viewModel, onTopBarStateChange as (PlainTitleState) -> Unit, onTeamTap, onPlayerTap)
    }
}
