/*
 * Shows the play-details sheet with its view model, wiring dismissal to a NavigatorAction and
 * player selection to a NavActionHandler.
 */
package app.navigation.destinations

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.di.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.baseball.playdetails.PlayDetailsSheet
import app.baseball.playdetails.PlayDetailsViewModel
import app.dispatch.NavigatorAction

/**
 * Both callbacks are remembered per navigator, so recompositions reuse them. The back stack entry
 * passed to the lambda is not read.
 */
internal fun LegendViewModelSheet(
    navigator: NavHostController,
): @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
    val viewModel = hiltViewModel<PlayDetailsViewModel>()
    PlayDetailsSheet(
        viewModel = viewModel,
        onDismiss = remember(navigator) { NavigatorAction(navigator, 8) },
        onSelectPlayer = remember(navigator) { NavActionHandler(navigator, 2) },
    )
}
