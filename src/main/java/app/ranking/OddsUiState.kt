package app.ranking

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.navigation.NavHostController
import app.navigation.navigateToRoute
import app.settings.SnackbarState
import kotlinx.coroutines.flow.FlowCollector

/**
 * The main screen's collector of messages ([kind] 3): each one shows as a snackbar; its action
 * opens the message's route, if it has one.
 */
class OddsUiState(
    private val kind: Int,
    private val navigationState: SnackbarHostState,
    private val navController: NavHostController,
) : FlowCollector<SnackbarState> {
    override suspend fun emit(value: SnackbarState) {
        val result = navigationState.showSnackbar(
            message = value.message,
            actionLabel = value.actionText,
            duration = if (value.actionText != null) SnackbarDuration.Long else SnackbarDuration.Short,
        )
        val route = value.route
        if (result == SnackbarResult.ActionPerformed && route != null) {
            navController.navigateToRoute(route)
        }
    }
}
