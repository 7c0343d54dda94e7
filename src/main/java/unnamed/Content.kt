/*
 * Lays out the app's main screen: a bottom-sheet layout around a scaffold. The scaffold's top bar
 * follows the start view model's state, and its body is the main navigation scaffold. An effect
 * keyed on the navigation controller collects navigation events from the view model, and these can
 * show snackbars. Taps in the top bar become route navigations, back-stack pops or filter updates
 * on the view model.
 */
package unnamed

import android.app.Activity
import android.view.View
import androidx.compose.material.navigation.BottomSheetNavigator
import androidx.compose.material.navigation.ModalBottomSheetLayout
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.flows.bririRoFilterCoroutine
import app.stats.leaders.TeamSelection
import com.selterex.domain.model.config.BririRoFilter
import kotlinx.coroutines.launch
import app.flows.StartViewModel
import app.nav.EntityType
import app.navigation.navigateToRoute
import app.teamheader.AlarmState
import app.teamheader.TeamState
import app.theme.LocalAppColors
import app.ui.content.MainScreen as TopBar
import com.selterex.app.navigation.Route

/**
 * The main scaffold: the top bar of the screen in view, the snackbars, and the navigation graph in
 * between, all under the bottom sheets.
 */
@Composable
fun Content(
    activity: Activity?,
    view: View,
    viewModel: StartViewModel,
    navController: NavHostController,
    bottomSheetNavigator: BottomSheetNavigator,
    route: Route?,
    isDark: Boolean,
    isBottomBar: Boolean,
) {
    val snackbars = remember { SnackbarHostState() }
    // Restarts only when navController changes, so recompositions do not start a second collector.
    LaunchedEffect(navController) { collectNavigation(viewModel, snackbars, navController) }
    // Read through a delegate, so the lambdas below see the state as it is when they run, not when
    // they were built.
    val topBar by viewModel.uiState.collectAsState()
    // 600 dp is the same threshold that Comparisons.isTablet uses.
    val isTablet = LocalConfiguration.current.smallestScreenWidthDp >= 600
    // The bottom-sheet layout sits outermost, so sheets cover the top bar and snackbars too.
    ModalBottomSheetLayout(bottomSheetNavigator) {
        Scaffold(
            topBar = {
                TopBar(
                    update = topBar,
                    onMenuTap = { navController.navigateToRoute(Route.Sheet.Menu) },
                    onBackTap = { navController.popBackStack() },
                    onAlarmTap = { _, origin ->
                        val alarm = (topBar as? AlarmState) ?: (topBar as? TeamState)?.alarmState
                        if (alarm != null) {
                            // The alarm comes from the state itself when it is an AlarmState,
                            // otherwise from a TeamState's alarm, and with neither the tap does
                            // nothing. Origin 0 opens the sheet for a game, and any other origin
                            // opens it for a team.
                            val screen = if (origin == 0) EntityType.Game else EntityType.Team
                            navController.navigateToRoute(Route.Sheet.Notifications(alarm.alarm, screen))
                        }
                    },
                    onDraftFilterTap = { navController.navigateToRoute(Route.Sheet.DraftFilter) },
                    onScheduleFilterTap = { navController.navigateToRoute(Route.Sheet.ScheduleFilter) },
                    onStatLeaderOptionSelection = { BririRoTypeReference(viewModel)(com.selterex.domain.model.config.BririRoFilter.Type.entries[it]) },
                    onSubDivisionOptionSelection = {
                        val selection = TeamSelection.valueOf(BririRoFilter.Filter.entries[it].name)
                        viewModel.viewModelScope.launch { viewModel.bririRoFilterCoroutine(selection) }
                    },
                )
            },
            snackbarHost = {
                SnackbarHost(snackbars) { Snackbar(it, actionColor = LocalAppColors.current.accent) }
            },
        ) { padding ->
            MainScaffold(isBottomBar, isTablet, navController, viewModel)(padding)
        }
    }
}
