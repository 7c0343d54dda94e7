/*
 * Picks the top bar for the current screen state. A when over the TeamUpdate subtype chooses a
 * generic bar, a bar with actions, or a dedicated header, and passes in the matching tap
 * callbacks. A null update renders nothing. The alarm callback takes two ints, and each branch
 * fixes the second one: 0 for AlarmState and 1 for TeamState, so the two screens pass different
 * values.
 */
package app.ui.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.alarms.AlarmScreen
import app.header.BackHeader
import app.support2.renderToolbar
import app.team.teamHeader
import app.teamheader.AlarmState
import app.teamheader.BackHeaderState
import app.teamheader.DraftState
import app.teamheader.NewsTopBarState
import app.teamheader.PlainTitleState
import app.teamheader.ShareState
import app.teamheader.BririRoState
import app.teamheader.TeamState
import app.teamheader.TeamUpdate
import app.teamheader.TeamsListState
import app.teamheader.ToolbarState
import app.teamheader.TopBarState
import app.ui.content.TopBarComposables.TopBar
import app.ui.toolbar.topBar
import app.ui.toolbar.topBarWithActions
import com.sports.schedules.scores.basketball.women.wnba.R

@Composable
fun MainScreen(
    update: TeamUpdate?,
    onMenuTap: () -> Unit,
    onBackTap: () -> Unit,
    onAlarmTap: (Int, Int) -> Unit,
    onDraftFilterTap: () -> Unit,
    onScheduleFilterTap: () -> Unit,
    onStatLeaderOptionSelection: (Int) -> Unit,
    onSubDivisionOptionSelection: (Int) -> Unit
) {
    // Nothing is shown without a state
    if (update == null) return
    when (update) {
        is ToolbarState -> {
            // Title, centering and elevation all come from the toolbar state, and the title is
            // looked up as a string resource id.
            topBar(
                { MenuButton(onMenuTap) },
                stringResource(update.titleRes()),
                update.centered(),
                update.elevated())
        }
        is PlainTitleState -> {
            topBar(
                { BackButton(onBackTap) },
                update.title,
                false,
                true)
        }
        is TeamsListState -> {
            // The navigation slot gets the state together with both the back and menu callbacks.
            topBar(
                { PanelButton(update, onBackTap, onMenuTap) },
                stringResource(R.string.teams),
                false,
                false)
        }
        is DraftState -> {
            topBarWithActions(
                { MenuButton(onMenuTap) },
                stringResource(R.string.draft),
                true,
                listOf({ FilterActionButton(onDraftFilterTap) }))
        }
        is TopBarState -> renderToolbar(update, onMenuTap, onScheduleFilterTap)
        is BackHeaderState -> BackHeader(update, onBackTap)
        is AlarmState -> AlarmScreen(update, onBackTap, remember(onAlarmTap) {
            { requestType: Int -> onAlarmTap(requestType, 0) }
        })
        is ShareState -> topBarWithActions({ BackButton(onBackTap) }, "", false, listOf({ ShareButton(update.onShare) }))
        is TeamState -> teamHeader(update, onBackTap, remember(onAlarmTap) {
            { requestType: Int -> onAlarmTap(requestType, 1) }
        })
        is BririRoState -> TopBar(update, onMenuTap, onStatLeaderOptionSelection, onSubDivisionOptionSelection)
        is NewsTopBarState -> topBar({ MenuButton(onMenuTap) }, stringResource(R.string.news), false, true)
    }
}
