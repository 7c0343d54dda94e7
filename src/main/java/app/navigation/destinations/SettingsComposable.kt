/*
 * Renders the settings destination. It marks Settings as the current menu item, sends a header
 * state through onNavigate, obtains the settings view model and gives the screen four callbacks.
 * Three of the callbacks act on navController: back pops the stack, and the time zone and theme
 * callbacks push selector sheets.
 */
package app.navigation.destinations

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.di.hiltViewModel
import app.menu.MenuItem
import app.navigation.navigateToRoute
import com.selterex.app.navigation.Route
import app.screens.SettingsScreen
import settings.SettingsViewModel
import app.teamheader.ToolbarState as TeamHeaderState
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlin.jvm.internal.Ref

internal class SettingsComposable(
    private val screenRef: Ref.ObjectRef<MenuItem?>,
    private val onNavigate: (Any?) -> Unit,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        animScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Assigned on every recomposition, before anything else in this body runs.
        screenRef.element = MenuItem.Settings
        // Passes the settings title string id plus two flags; this runs on each recomposition, not
        // just once.
        onNavigate(TeamHeaderState(R.string.settings, false, true))

        // View model from the current view model store owner (the graph's factory)
        val viewModel: SettingsViewModel = hiltViewModel()

        // Both callbacks are remembered until navController changes
        val onBackClick = remember(navController) { { navController.popBackStack(); Unit } }
        // The feedback row sends its diagnostics itself (SettingsViewModel.onFeedback); the
        // screen stays.
        val onFeedbackClick = remember(navController) { {} }
        // Each click pushes its selector sheet route through navigateToRoute.
        val onTimeZone = remember(navController) { { navController.navigateToRoute(Route.Sheet.TimeZoneSelector) } }
        val onTheme = remember(navController) { { navController.navigateToRoute(Route.Sheet.ThemeSelector) } }
        SettingsScreen(viewModel, onBackClick, onFeedbackClick, onTimeZone, onTheme)
    }
}
