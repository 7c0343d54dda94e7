/*
 * Suspends while collecting the view model's messagingEvents into an OddsUiState that holds the
 * snackbar host state and the navigation controller.
 */
package unnamed

import androidx.navigation.NavHostController as NavController
import app.flows.StartViewModel
import androidx.compose.material3.SnackbarHostState as NavigationState
import app.ranking.OddsUiState

suspend fun collectNavigation(
    viewModel: StartViewModel,
    navigationState: NavigationState,
    navController: NavController,
) {
    viewModel.messagingEvents.collect(
        OddsUiState(3, navigationState, navController)
    )
}
