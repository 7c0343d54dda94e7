package app.team

import com.selterex.app.navigation.TeamTab
import app.nav.TeamTabScreen
import kotlinx.coroutines.delay

/**
 * Selector that responds to tab selection changes.
 * Updates selected tab state and tracks the tab selection.
 */
context(viewModel: TeamViewModel)
suspend fun TeamTabSelector(tab: TeamTab)
{
    // Cancelled during this half-second wait, neither the tab is stored nor the event sent.
    delay(500L)
    viewModel.selectedTab = tab
    // Roster is tracked as depth_chart and RosterLegacy as roster.
    val tabName = when (tab) {
        TeamTab.Schedule -> "schedule"
        TeamTab.Standings -> "standings"
        TeamTab.Stats -> "stats"
        TeamTab.PlayerStats -> "player_stats"
        TeamTab.News -> "news"
        TeamTab.RosterLegacy -> "roster"
        TeamTab.Roster -> "depth_chart"
    }
    viewModel.tracker.trackScreen(TeamTabScreen(tabName))
}
