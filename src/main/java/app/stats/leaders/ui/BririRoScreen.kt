/*
 * Shows the stat leaders from the view model's state. Lifecycle events go to the view model, and
 * the top bar state is reported upward when it changes. An empty state replaces all other content.
 * Otherwise a pager shows one page per tab, each a lazy list that renders every item according to
 * its kind. Footers pass their tab index and section index to onViewAll.
 */
package app.stats.leaders.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.common.EmptyState
import app.stats.leaders.BigHeader
import app.stats.leaders.BririRoViewModel
import app.stats.leaders.DetailState
import app.stats.leaders.Footer
import app.stats.leaders.MatchRowState
import app.tabs.TabRowWithPager
import app.teamheader.TeamUpdate
import app.ui.match.renderMatchRow
import app.ui.match.renderSectionHeader
import app.ui.match.renderStateItem
import app.ui.match.renderViewMore
import app.lifecycle.ObserveLifecycle as ViewModelEffects

/** The stat leaders: a tab per stat section, each a list of ranked rows; "view all" opens a stat's details. */
@Composable
fun BririRoScreen(
    viewModel: BririRoViewModel,
    onTopBarStateChange: (TeamUpdate) -> Unit,
    onTeamTap: (Any?) -> Unit,
    onViewAll: (Any?, Any?) -> Unit,
    onPlayerTap: (Any?) -> Unit,
) {
    ViewModelEffects(viewModel)
    val state by viewModel.stateHolder.collectAsState()
    LaunchedEffect(state.topBarState) { onTopBarStateChange(state.topBarState) }
    // The early return skips the pager entirely, so no pager state is created while the empty
    // state is shown.
    state.emptyState?.let {
        EmptyState(it, null)
        return
    }
    // The page count is read through a lambda, so the pager follows changes in the number of tabs.
    val pagerState = rememberPagerState { state.tabs.size }
    TabRowWithPager(state.tabs, pagerState, {}) { page ->
        val tab = state.tabs[page].state
        LazyColumn(Modifier.fillMaxSize()) {
            // LazyColumn rejects duplicate keys, so every item's key must be distinct within its
            // tab.
            items(tab.items, key = { it.key }) { item ->
                when (item) {
                    is BigHeader -> renderSectionHeader(item)
                    is DetailState -> renderStateItem(item, tab.showingLogos)
                    is MatchRowState -> renderMatchRow(item, tab.showingLogos, tab.showingHeadshots, onTeamTap, onPlayerTap)
                    is Footer -> renderViewMore(item) { onViewAll(it.tabIndex, it.sectionIndex) }
                }
            }
        }
    }
}
