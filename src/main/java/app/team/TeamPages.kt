/*
 * Hosts a team's tab pages: TeamPager lays out a horizontal pager that shares its PagerState with
 * the header's tab row, and TeamTabPage picks each page's content from its tab's TeamTab. Most
 * tabs get a view model from hiltViewModel, register it with ObserveLifecycle and draw its state.
 * List pages report scrolling upward as a vertical Offset, and taps are forwarded as string ids.
 */
package app.team

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import app.chart.ScrollableTable
import app.chart.table.Legend
import app.chart.table.Player
import app.common.EmptyState
import app.di.hiltViewModel
import app.schedule.TeamScheduleContent
import app.schedule.TeamScheduleViewModel
import app.standings.TeamStandingsViewModel
import app.teamplayerstats.TeamPlayerStatsViewModel
import app.screen.KeyClickHandler
import com.selterex.app.navigation.TeamTab
import com.selterex.domain.response.LegendKey
import kotlinx.collections.immutable.ImmutableList
import teamstats.TeamStatsScreen
import zenrotia.ZenroTiaContent
import zenrotia.ZenroTiaViewModel

/** The team's tab pages, one a page, moved by the header's tab row through [pagerState]. */
@Composable
fun TeamPager(pagerState: PagerState, modifier: Modifier = Modifier, page: @Composable (Int) -> Unit) {
    // Each index the pager composes is passed to page; which content it shows is left to the
    // caller.
    HorizontalPager(state = pagerState, modifier = modifier) { index -> page(index) }
}

/** The page of the tab at [page]: the content of its [TeamTab]. */
@Composable
fun TeamTabPage(
    page: Int,
    tabs: ImmutableList<Tab>,
    teamColor: Color,
    onScroll: (offset: Offset) -> Unit,
    onGameTap: (gameId: String) -> Unit,
    onAlarmTap: (gameId: String) -> Unit,
    onTeamTap: (teamId: String) -> Unit,
    onLegendTap: (leagueId: Int, key: LegendKey) -> Unit,
    onPlayerTap: (athleteId: String) -> Unit,
) {
    // List pages report a scroll amount as an Int, which becomes the y of an Offset with x at 0;
    // for example, 24 becomes Offset(0f, 24f).
    val onListScroll: (Int) -> Unit = { onScroll(Offset(0f, it.toFloat())) }
    Box(Modifier.fillMaxSize()) {
        // A page index with no tab, or a tab kind not listed here, leaves the box empty.
        when (tabs.getOrNull(page)?.teamTab) {
            TeamTab.Standings -> {
                val viewModel: TeamStandingsViewModel = hiltViewModel()
                app.lifecycle.ObserveLifecycle(viewModel)
                val state by viewModel.uiStateFlow.collectAsState()
                // Row taps and legend taps both go through one KeyClickHandler, built with a team
                // callback and a legend callback whose untyped arguments are cast to Int and
                // LegendKey. A legend tap is first wrapped in a Legend of its league id and key.
                val onCellTap = KeyClickHandler({ onTeamTap(it.toString()) }, { leagueId, key -> onLegendTap(leagueId as Int, key as LegendKey) }, 0)
                ScrollableTable.render(state.scrollableTableState, onRowTap = { onCellTap(it) }, onLegendTap = { onCellTap(Legend(it.leagueId, it.key)) })
            }
            TeamTab.PlayerStats -> {
                val viewModel: TeamPlayerStatsViewModel = hiltViewModel()
                app.lifecycle.ObserveLifecycle(viewModel)
                val state by viewModel.state.collectAsState()
                // Only rows that are a Player with a playerScreenLink open a player; other rows
                // ignore the tap. The empty state, when present, is drawn over the table in the
                // same box.
                ScrollableTable.render(state.scrollableTableState, onRowTap = { (it as? Player)?.playerScreenLink?.let { key -> onPlayerTap(key.playerId) } })
                state.emptyState?.let { EmptyState(it, null) }
            }
            TeamTab.Schedule -> {
                val viewModel: TeamScheduleViewModel = hiltViewModel()
                app.lifecycle.ObserveLifecycle(viewModel)
                TeamScheduleContent(viewModel, teamColor, onListScroll, { onGameTap(it.toString()) }, { onAlarmTap(it.toString()) })
            }
            // No view model is made here; the stats screen takes only the scroll callback.
            TeamTab.Stats -> TeamStatsScreen(onScroll = onListScroll)
            TeamTab.RosterLegacy -> {
                // The legacy roster and the Roster tab use two different RosterViewModel classes,
                // told apart only by package; only the Roster tab forwards player taps.
                val viewModel: app.roster.RosterViewModel = hiltViewModel()
                app.lifecycle.ObserveLifecycle(viewModel)
                RosterListContent(viewModel, onListScroll)
            }
            TeamTab.Roster -> {
                val viewModel: app.torbelia.RosterViewModel = hiltViewModel()
                app.lifecycle.ObserveLifecycle(viewModel)
                DepthChartContent(viewModel, onListScroll, onPlayerTap)
            }
            TeamTab.News -> {
                val viewModel: ZenroTiaViewModel = hiltViewModel()
                app.lifecycle.ObserveLifecycle(viewModel)
                ZenroTiaContent(viewModel, onListScroll)
            }
            else -> Unit
        }
    }
}
