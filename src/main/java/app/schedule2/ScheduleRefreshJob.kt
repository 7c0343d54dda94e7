/*
 * Refreshes the schedule with the view model's forceRefresh flag and tracks a refresh event with
 * no parameters. It then checks, on the tip provider's dispatcher, whether to show the menu tip.
 */
package app.schedule2

import app.nav.ScheduleRefreshEvent
import app.settings.checkShowTipJob
import app.settings.MenuTipTarget
import kotlinx.coroutines.withContext

internal suspend fun ScheduleViewModel.ScheduleRefreshJob() {
    refreshSchedule(forceRefresh = forceRefresh);

    tracker.dispatchEvent(ScheduleRefreshEvent, null);

    withContext(tipProvider.dispatcher) {
        checkShowTipJob(this, tipProvider, MenuTipTarget);
    };

}
