/*
 * Adapts TeamListState into LazyColumn item content: for each index it draws that item's TeamRow,
 * using the shared showLogos flag and tap callbacks, followed by a divider.
 */
package app.teamlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import app.teamheader.AlarmState

class TeamListItems(
    private val state: TeamListState,
    private val onTeamTap: (teamId: Int) -> Unit,
    private val onAlarmTap: (AlarmState) -> Unit
) {
    val content: @Composable LazyItemScope.(index: Int) -> Unit = { index ->
        val item = state.items[index]

        TeamRow(item, state.showLogos, onTeamTap, onAlarmTap)
        HorizontalDivider(color = AppColors.current.divider)
    }
}
