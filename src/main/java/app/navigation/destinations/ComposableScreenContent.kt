package app.navigation.destinations

import unnamed.RouteNavigationLambda
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.di.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.game.GameDetailViewModel
// waits for GameRoute (screens): import app.game.GameScreens

/**
 * Game detail destination: onDismiss is forwarded as given, while the other callbacks are bound to
 * navigator and remembered so recomposition does not rebuild them.
 */
internal fun ComposableScreenContent(
    onDismiss: (Any?) -> Unit,
    navigator: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val viewModel = hiltViewModel<GameDetailViewModel>()
    // waits for GameRoute's callbacks to take these (screens; it takes String ids): GameScreens.GameRoute(
    // waits for GameRoute's callbacks to take these (screens; it takes String ids):     viewModel = viewModel,
    // waits for GameRoute's callbacks to take these (screens; it takes String ids):     onDismiss = onDismiss,
    // waits for GameRoute's callbacks to take these (screens; it takes String ids):     onOpenMoreOptions = remember(navigator) { NavActionHandler(navigator, 4) },
    // waits for GameRoute's callbacks to take these (screens; it takes String ids):     onSelectPlayer = remember(navigator) { NavActionHandler(navigator, 5) },
    // waits for GameRoute's callbacks to take these (screens; it takes String ids):     onSelectTeam = remember(navigator) { NavActionHandler(navigator, 6) },
    // waits for GameRoute's callbacks to take these (screens; it takes String ids):     onSelectLeader = remember(navigator) { RouteNavigationLambda(navigator, 2) },
    // waits for GameRoute's callbacks to take these (screens; it takes String ids):     onSelectLegend = remember(navigator) { ComposableLegendNavigator(navigator) },
    // waits for GameRoute's callbacks to take these (screens; it takes String ids): )
}
