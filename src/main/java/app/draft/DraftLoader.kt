/*
 * Polls the repository for a league's draft forever and hands each result to the view model. The
 * wait between polls depends on whether a round is still upcoming.
 */
package app.draft

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DraftLoader(
    private val viewModel: DraftViewModel,
) {
    /**
     * Returns only by cancellation, which the cancellable delay call honours.
     */
    suspend fun load() {
        while (true) {
            // launchIn starts collecting in viewModelScope and returns at once, so the loop does
            // not wait for the flow to finish before sleeping.
            viewModel.draftRepository.draft(viewModel.leagueId)
                .onEach(viewModel::onDraftReceived)
                .flowOn(viewModel.dispatcher)
                .launchIn(viewModel.viewModelScope)
            // A short poll interval is used while a round is upcoming, otherwise the deadline
            // window.
            val sleepDuration = if (viewModel.hasUpcomingRound) {
                viewModel.pollInterval
            } else {
                viewModel.deadlineWindow
            }
            delay(sleepDuration)
        }
    }
}
