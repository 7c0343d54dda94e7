package app.schedule

import Mb.r0_2
import app.ui.themed.ThemedButtonBarState
import com.selterex.domain.model.config.TeamScheduleType
import util.indexOfOrNull

class SelectScheduleTypeContinuation(
    val viewModel: TeamScheduleViewModel
) : suspend (TeamScheduleType) -> Unit {

    override suspend fun invoke(type: TeamScheduleType) {
        val uiStateFlow = viewModel.uiStateFlow
        val value = uiStateFlow.value as TeamScheduleUiState
        // Labels come from viewModel.uiState, while the copy below starts from uiStateFlow's
        // value.
        val labels = ((viewModel.uiState.a as r0_2<*>).value as TeamScheduleUiState).selectedLabels
        val selectedLabels = if (labels != null) {
            // A type missing from entries falls back to index 0.
            val index = indexOfOrNull(TeamScheduleType.entries, type)
            ThemedButtonBarState(labels.labels, index ?: 0)
        } else {
            null
        }
        val newState = value.copy(selectedLabels = selectedLabels)
        // The new selection is published before refreshSchedule() runs.
        uiStateFlow.j(null, newState)
        viewModel.refreshSchedule()
    }

}
