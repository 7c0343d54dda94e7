/*
 * Runs a refresh loop until the scope is cancelled. Month starts are loaded once, then each round
 * sets the top bar's loading flag, refreshes on the provider's dispatcher, clears the flag and
 * reports offline on failure.
 */
package app.schedule2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal suspend fun ScheduleViewModel.scheduleLoop(scope: CoroutineScope) {
    gameStartTimes = withContext(scheduleProvider.dispatcher) { scheduleProvider.monthStarts() }
    while (scope.isActive) {
        _state.value = _state.value.copy(topBarState = _state.value.topBarState.copy(isLoading = true))
        val repository = scheduleProvider
        val refreshed = withContext(repository.dispatcher) { repository.refresh() }
        _state.value = _state.value.copy(topBarState = _state.value.topBarState.copy(isLoading = false))
        // The isActive checks skip the error notice and the delay once the scope is cancelled.
        if (!refreshed && scope.isActive) {
            refreshErrorHandler.notifyIfOffline()
        }
        if (scope.isActive) delay(nextRefreshDelay())
    }
}
