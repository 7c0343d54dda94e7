/*
 * Collects the roster flow for the view model's team and stamps lastUpdated with the current time
 * on each distinct emission.
 */
package app.team

import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Collector that observes roster data changes.
 */
context(viewModel: TeamViewModel)
suspend fun TeamDataCollector()
{
    viewModel.rosterRepository.get().observeRoster(viewModel.teamId)
        .distinctUntilChanged()
        .collect {
            viewModel.lastUpdated = com.selterex.core.util.Time.nowMillis()
        }
}
