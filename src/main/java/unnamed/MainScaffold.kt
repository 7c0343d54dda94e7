/*
 * Renders the main content area: it fills the screen with the theme background, applies the
 * scaffold padding and hosts the schedule navigation graph that starts at Schedule. Which padding
 * applies depends on the bottom bar flag, the tablet flag and the current destination. Top-bar
 * updates from the graph are forwarded to the view model's setTopBarState.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.LayoutDirection
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import app.flows.StartViewModel
import app.navigation.destinations.buildScheduleGraph
import app.theme.LocalAppColors
import com.selterex.app.navigation.Route

class MainScaffold(
    val isBottomBarVisible: Boolean,
    val isTablet: Boolean,
    val navController: NavHostController,
    val viewModel: StartViewModel
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        val background = Modifier
            .background(LocalAppColors.current.background, RectangleShape)
            .fillMaxSize()
        // Top-level screens leave the bottom inset to the bottom bar
        val contentPadding = if (
            isBottomBarVisible && (isTablet || arrayOf<Route.Screen>(
                Route.Screen.Schedule,
                Route.Screen.News,
                Route.Screen.Settings
            ).any { screen ->
                navController.currentDestination?.hasRoute(screen::class) == true
            })
        ) {
            // Bottom padding is dropped here; for example, with the bottom bar shown on a phone at
            // News, only the start, top and end insets remain.
            Modifier.padding(
                start = innerPadding.calculateLeftPadding(LayoutDirection.Ltr),
                top = innerPadding.calculateTopPadding(),
                end = innerPadding.calculateRightPadding(LayoutDirection.Ltr)
            )
        } else {
            // Otherwise all four sides are padded, and the insets are marked consumed so
            // inset-aware children inside do not apply them again.
            Modifier.consumeWindowInsets(innerPadding).padding(innerPadding)
        }
        Box(modifier = background.then(contentPadding)) {
            buildScheduleGraph(
                navController,
                Route.Screen.Schedule,
                viewModel::setTopBarState
            )
        }
    }
}
