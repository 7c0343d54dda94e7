/*
 * Renders the team screen: TeamScreen collects the view model's state, reports the header state
 * upward, tells the view model about page changes and screen entry, then hands state and callbacks
 * to TeamContent. Taps pass out unchanged; only scrolling is routed back into the view model.
 */
package app.team

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape

import app.ads.AdBanner
import com.selterex.domain.model.ads.AdType
import app.teamheader.TeamState as TeamHeaderState
import app.theme.LocalAppColors
import app.ui.ViewModelLifecycleEffect as ObserveLifecycle

import com.selterex.domain.model.ads.AdScreen
import com.selterex.domain.response.LegendKey

/**
 * Stateless layout that paints the screen background and passes every callback straight through to
 * each TeamTabPage.
 */
@Composable
fun TeamContent(
    state: TeamState,
    onScroll: (offset: Offset) -> Unit,
    onTeamTap: (teamId: String) -> Unit,
    onGameTap: (gameId: String) -> Unit,
    onAlarmTap: (gameId: String) -> Unit,
    onPlayerTap: (athleteId: String) -> Unit,
    onLegendTap: (leagueId: Int, key: LegendKey) -> Unit,
) {
    Column(
        modifier = Modifier
            .background(color = LocalAppColors.current.screen, shape = RectangleShape),
    ) {
        val topBarState = state.topBarState

        // weight(1f) gives the pager all the height left after the banner, which keeps its own
        // height at the bottom.
        TeamPager(
            topBarState.pagerState,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
        ) { page ->
            TeamTabPage(
                page = page,
                tabs = state.tabs,
                teamColor = state.teamColor,
                onScroll = onScroll,
                onGameTap = onGameTap,
                onAlarmTap = onAlarmTap,
                onTeamTap = onTeamTap,
                onLegendTap = onLegendTap,
                onPlayerTap = onPlayerTap,
            )
        }
        AdBanner(type = AdType.Banner, screen = AdScreen.Team)
    }
}

/**
 * Team screen composable.
 */
@Composable
fun TeamScreen(
    viewModel: TeamViewModel,
    onTopBarStateChange: (TeamHeaderState) -> Unit,
    onTeamTap: (teamId: String) -> Unit,
    onGameTap: (gameId: String) -> Unit,
    onAlarmTap: (gameId: String) -> Unit,
    onPlayerTap: (athleteId: String) -> Unit,
    onLegendTap: (leagueId: Int, key: LegendKey) -> Unit,
) {
    ObserveLifecycle(viewModel)
    // The screen recomposes on each emission of the view model's state flow, and dataState feeds
    // the header, the pager page and the content.
    val dataState by viewModel.state.collectAsState()

    // Notify parent of top bar state changes
    onTopBarStateChange(dataState.topBarState)

    // Track tab and trigger appropriate refresh
    LaunchedEffect(dataState.topBarState.pagerState.currentPage) {
        // Keyed on the current page, so this runs on first composition and again after each page
        // change.
        viewModel.onTabSelected(dataState.topBarState.pagerState.currentPage)
    }

    DisposableEffect(Unit) {
        // Keyed on Unit, so this runs once when the screen enters composition and not on
        // recompositions; disposal undoes nothing.
        viewModel.onScreenEntered()
        onDispose { }
    }

    // Remembering the method reference keeps onScroll the same instance across recompositions
    // while viewModel is unchanged.
    val onScroll = remember(viewModel) { viewModel::onScroll }

    TeamContent(
        state = dataState,
        onScroll = onScroll,
        onTeamTap = onTeamTap,
        onGameTap = onGameTap,
        onAlarmTap = onAlarmTap,
        onPlayerTap = onPlayerTap,
        onLegendTap = onLegendTap,
    )
}
