package app.navigation.destinations

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.di.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
// waits for the baseball play details sheet (screens): import app.ads.AppUiHelpers
// waits for the baseball play details sheet (screens): import app.baseball.playdetails.PlayDetailsViewModel
import app.dispatch.NavigatorAction

/**
 * Play details sheet. Both callbacks are bound to navigator and remembered, so recomposition
 * reuses them until the controller changes.
 */
internal fun LegendViewModelSheet(
    navigator: NavHostController,
): @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
    // waits for the baseball play details sheet (screens): val viewModel = hiltViewModel<PlayDetailsViewModel>()
    // waits for the baseball play details sheet (screens): AppUiHelpers.PlayerDialog(
    // waits for the baseball play details sheet (screens):     viewModel = viewModel,
    // waits for the baseball play details sheet (screens):     onDismiss = remember(navigator) { NavigatorAction(navigator, 8) },
    // waits for the baseball play details sheet (screens):     onSelectPlayer = remember(navigator) { NavActionHandler(navigator, 2) },
    // waits for the baseball play details sheet (screens): )
}
