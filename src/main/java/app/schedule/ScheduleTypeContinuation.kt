package app.schedule

import Jb.y_2
import com.selterex.domain.model.config.TeamScheduleType
import settings.SaveScheduleTypeTask

class ScheduleTypeContinuation(
    val viewModel: TeamScheduleViewModel,
    val typeIndex: Int
) : suspend (y_2) -> Unit {

    override suspend fun invoke(scope: y_2) {
        val settingsStore = viewModel.settingsStore
        // typeIndex must be a valid position in TeamScheduleType.entries, or this throws.
        val type = TeamScheduleType.entries[typeIndex]
        // The save runs on the settings store's dispatcher.
        Jb.B_2.K(settingsStore.dispatcher, SaveScheduleTypeTask(settingsStore, type, null))
    }

}
