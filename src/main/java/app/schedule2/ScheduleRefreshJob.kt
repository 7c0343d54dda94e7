package app.schedule2

import app.nav.ScheduleRefreshEvent
import app.settings.CheckShowTipJob
import app.settings.MenuTipTarget
import kotlinx.coroutines.withContext

internal suspend fun ScheduleViewModel.ScheduleRefreshJob() {
    refreshSchedule(forceRefresh = forceRefresh);

    tracker.trackEvent(ScheduleRefreshEvent);

    // Runs on the tip provider's dispatcher, only after the refresh and tracking finish.
    withContext(tipProvider.dispatcher) {
        CheckShowTipJob(tipProvider, MenuTipTarget);
    };

}
