/*
 * Supplies the game-detail screen content. It obtains the detail view model, builds navigation
 * handlers that are remembered per navigator, and wires them into GameRoute's tap callbacks.
 * Top-bar changes are turned into a state object and passed out through onDismiss.
 */
package app.navigation.destinations

import unnamed.RouteNavigationLambda
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.di.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.game.GameDetailViewModel
import app.game.GameRoute
import app.teamheader.AlarmState
import app.teamheader.ShareState

/**
 * onDismiss gets an AlarmState, built from the alarm button's key and set flag, when
 * alarmButtonState is non-null, and otherwise a ShareState wrapping onShare. Ids are converted
 * with toInt() before they reach the handlers. The legend callback swaps its arguments because the
 * navigator takes league first.
 */
internal fun ComposableScreenContent(
    onDismiss: (Any?) -> Unit,
    navigator: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val viewModel = hiltViewModel<GameDetailViewModel>()
    val onTeam = remember(navigator) { NavActionHandler(navigator, 4) }
    val onGame = remember(navigator) { NavActionHandler(navigator, 5) }
    val onPlayer = remember(navigator) { NavActionHandler(navigator, 6) }
    val onPlayDetails = remember(navigator) { RouteNavigationLambda(navigator, 2) }
    val onLegend = remember(navigator) { ComposableLegendNavigator(navigator) }
    GameRoute(
        viewModel = viewModel,
        // the scaffold's bar: back and the game's alert bell, or its share once the game is over
        onTopBarStateChange = { bar ->
            onDismiss(bar.alarmButtonState?.let { AlarmState(it.alarmId.key, it.isSet) } ?: ShareState(bar.onShare))
        },
        onTeamTap = { onTeam(it.toInt()) },
        onGameTap = { onGame(it.toInt()) },
        onPlayerTap = onPlayer,
        onBaseballPlayDetailsTap = { gameId, playId -> onPlayDetails(gameId.toInt(), playId) },
        onLegendTap = { key, league -> onLegend(league.toInt(), key) },
    )
}
