/*
 * Saves a schedule type chosen by its position in TeamScheduleType.entries, switching to the
 * settings store's dispatcher for the write.
 */
package app.schedule

import kotlinx.coroutines.CoroutineScope as y_2
import kotlinx.coroutines.withContext
import com.selterex.domain.model.config.TeamScheduleType
import app.settings.saveTeamSchedule

class ScheduleTypeContinuation(
    val viewModel: TeamScheduleViewModel,
    val typeIndex: Int
) : suspend (y_2) -> Unit {

    override suspend fun invoke(scope: y_2) {
        val settingsStore = viewModel.settingsStore
        // An index outside the entries range throws here, before anything is saved.
        val type = TeamScheduleType.entries[typeIndex]
        withContext(settingsStore.dispatcher) { settingsStore.saveTeamSchedule(type) }
    }

}
