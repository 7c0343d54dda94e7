/*
 * Handles the answer to a prompt: it loads calendar data on the configuration dispatcher,
 * refreshes the schedule without forcing, then tracks the answer.
 */
package app.schedule2

import app.nav.PromptActionEvent
import app.settings.CalendarLoader
import kotlinx.coroutines.withContext

internal suspend fun ScheduleViewModel.ConfirmActionJob(allowAction: Boolean) {
    withContext(configuration.dispatcher){
        CalendarLoader(configuration).load();
    };

    // withContext suspends until loading returns, so the refresh always follows it.
    refreshSchedule(forceRefresh = false);

    // Tracks "yes" when the action was allowed, otherwise "dismiss".
    tracker.dispatchEvent(
        PromptActionEvent,
        mapOf("action" to if (allowAction) "yes" else "dismiss")
    );
}
