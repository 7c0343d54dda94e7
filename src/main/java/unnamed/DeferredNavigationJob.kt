package unnamed

import app.dispatch.NavController
import app.flows.StartViewModel
import app.dispatch.NavigationState
import app.ranking.OddsUiState

suspend fun collectNavigation(
    viewModel: StartViewModel,
    navigationState: NavigationState,
    navController: NavController,
) {
    // Suspends as long as the messaging flow emits, handing each event to OddsUiState.
    viewModel.messagingEvents.flow.collect(
        OddsUiState(3, navigationState, navController)
    )
}
