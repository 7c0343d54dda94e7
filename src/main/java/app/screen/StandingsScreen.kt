/*
 * Renders the league standings from the view model's UI state. Lifecycle events go to the view
 * model, and the top bar state is reported upward whenever it changes. A saved tab index picks
 * which tab's table is drawn. Row taps and legend taps both go through one KeyClickHandler built
 * from the navigation and legend callbacks.
 */
package app.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab as TabButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.chart.ScrollableTable
import app.chart.table.Legend
import app.common.EmptyState
import app.lifecycle.ObserveLifecycle
import app.teamheader.TopBarState
import com.selterex.domain.response.LegendKey

/** The league standings: a tab per standings view, each a table of the teams. */
@Composable
internal fun StandingsScreen(
    viewModel: StandingsViewModel,
    onTopBarStateChange: (TopBarState) -> Unit,
    onNavigate: (Any?) -> Unit,
    onLegendDispatch: (Int, LegendKey) -> Unit,
) {
    ObserveLifecycle(viewModel)
    val state by viewModel.uiStateFlow.collectAsState()
    LaunchedEffect(state.topBarState) { onTopBarStateChange(state.topBarState) }
    // rememberSaveable keeps the chosen tab across recreation. The index is never reset when the
    // tab list changes, so it can end up past the last tab.
    var selected by rememberSaveable { mutableIntStateOf(0) }
    // A team row's id is its team id, for onNavigate; the legend footer is the legend's cell.
    val onCellTap = remember(onNavigate, onLegendDispatch) {
        // The legend callback casts its arguments to Int and LegendKey, so any other types passed
        // through make the cast throw.
        KeyClickHandler(onNavigate, { leagueId, key -> onLegendDispatch(leagueId as Int, key as LegendKey) }, 0)
    }
    Column(Modifier.fillMaxSize()) {
        // With zero tabs or one tab, no tab row is drawn at all.
        if (state.tabs.size > 1) {
            // coerceAtMost keeps the highlighted tab in range when the list shrinks. For example,
            // with selected 3 and two tabs, tab 1 is highlighted.
            ScrollableTabRow(selectedTabIndex = selected.coerceAtMost(state.tabs.lastIndex)) {
                state.tabs.forEachIndexed { index, tab ->
                    TabButton(selected = index == selected, onClick = { selected = index }, text = { Text(tab.label) })
                }
            }
        }
        // getOrNull means an out-of-range selection draws no table instead of throwing, even while
        // the tab row above highlights the last tab.
        state.tabs.getOrNull(selected)?.let { tab ->
            ScrollableTable.render(tab.state, onRowTap = { onCellTap(it) }, onLegendTap = { onCellTap(Legend(it.leagueId, it.key)) })
        }
        // The empty state is drawn below the tabs and table, not in place of them.
        state.emptyState?.let { EmptyState(it, null) }
    }
}
