/*
 * Dismisses the current tip, switching to the tip provider's dispatcher for the call.
 */
package app.schedule2

import app.settings.dismissTipJob
import app.settings.TeamEvent
import kotlinx.coroutines.withContext

internal suspend fun ScheduleViewModel.RequestJob(params: TeamEvent) {
    withContext(tipProvider.dispatcher) {
        dismissTipJob(tipProvider);
    };
}
