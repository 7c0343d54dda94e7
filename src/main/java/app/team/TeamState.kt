package app.team

import androidx.compose.ui.graphics.Color
import app.teamheader.TeamState as TeamHeaderState
import com.selterex.app.navigation.TeamTab
import kotlinx.collections.immutable.ImmutableList

/**
 * The page in view is read from topBarState.pagerState; the screen code never reads initialTab.
 */
data class TeamState(
    /** Top bar state for the team screen header. */
    val topBarState: TeamHeaderState,

    /** Scrollable tabs for this screen. */
    val tabs: ImmutableList<Tab>,

    /** Initial tab to display when screen first appears. */
    val initialTab: TeamTab,

    /** Team's primary color. */
    val teamColor: Color,
)
