/*
 * Applies a newly picked schedule type: it moves the button bar's highlighted index to the type's
 * position among the TeamScheduleType entries, publishes the copied UI state, then refreshes the
 * schedule.
 */
package app.schedule

import app.ui.themed.ThemedButtonBarState
import com.selterex.domain.model.config.TeamScheduleType

class SelectScheduleTypeContinuation(
    val viewModel: TeamScheduleViewModel
) : suspend (TeamScheduleType) -> Unit {

    override suspend fun invoke(type: TeamScheduleType) {
        val uiStateFlow = viewModel.uiStateFlow
        val value = uiStateFlow.value as TeamScheduleUiState
        val labels = viewModel.uiState.value.selectedLabels
        // When no labels exist yet the selection stays null; a type missing from entries would
        // select index 0.
        val selectedLabels = if (labels != null) {
            val index = TeamScheduleType.entries.indexOf(type).takeIf { it >= 0 }
            ThemedButtonBarState(labels.labels, index ?: 0)
        } else {
            null
        }
        val newState = value.copy(selectedLabels = selectedLabels)
        uiStateFlow.value = newState
        viewModel.refreshSchedule()
    }

}
