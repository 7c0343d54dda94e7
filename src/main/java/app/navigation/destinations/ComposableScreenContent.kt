package app.navigation.destinations

import RouteNavigationLambda
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.di.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.game.GameDetailViewModel
import app.game.GameScreens

/**
 * Game detail destination: onDismiss is forwarded as given, while the other callbacks are bound to
 * navigator and remembered so recomposition does not rebuild them.
 */
internal fun ComposableScreenContent(
    onDismiss: (Any?) -> Unit,
    navigator: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val viewModel = hiltViewModel<GameDetailViewModel>()
    GameScreens.GameRoute(
        viewModel = viewModel,
        onDismiss = onDismiss,
        onOpenMoreOptions = remember(navigator) { NavActionHandler(navigator, 4) },
        onSelectPlayer = remember(navigator) { NavActionHandler(navigator, 5) },
        onSelectTeam = remember(navigator) { NavActionHandler(navigator, 6) },
        onSelectLeader = remember(navigator) { RouteNavigationLambda(navigator, 2) },
        onSelectLegend = remember(navigator) { ComposableLegendNavigator(navigator) },
    )
}
