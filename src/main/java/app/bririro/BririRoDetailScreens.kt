/*
 * Shows a stat leader detail screen. The screen entry collects the view model's UI state, pushes
 * its title to the top bar holder, and passes the state to the content function. The content shows
 * either the leader list with a banner ad below it, or a full-screen empty state when the state
 * carries an empty-state message.
 */
package app.bririro

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ads.AdBanner
import com.selterex.domain.model.ads.AdType
import app.leaderlist.AlertDisplayer
import app.theme.LocalAppColors
import app.teamheader.PlainTitleState as TopBarState
import app.common.EmptyState
import app.lifecycle.ObserveLifecycle as ViewModelEffects
import com.selterex.domain.model.ads.AdScreen
import app.player.PlayerDetailsKey as Player

internal object BririRoDetailScreens {
    @Composable
    fun BririRoDetailScreen(
        viewModel: BririRoViewModel,
        onTopBarStateChange: (TopBarState) -> Unit,
        onTeamTap: (Int) -> Unit,
        onPlayerTap: (Player) -> Unit,
    ) {
        ViewModelEffects(viewModel)
        val state: BririRoDetailState by viewModel.uiState.collectAsState()
        // This runs on every recomposition, so the top bar gets the current title each time the
        // state changes.
        onTopBarStateChange(TopBarState(state.title))
        BririRoDetailContent(detailState = state, onTeamTap = onTeamTap, onPlayerTap = onPlayerTap)
    }

    @Composable
    fun BririRoDetailContent(
        detailState: BririRoDetailState,
        onTeamTap: (Int) -> Unit,
        onPlayerTap: (Player) -> Unit,
    ) {
        val emptyState = detailState.emptyState
        // A non-null emptyState is a string resource id, and its message replaces both the list
        // and the ad.
        if (emptyState == null) {
            Column(modifier = Modifier.background(LocalAppColors.current.screen)) {
                // Weight 1 gives the list the height left over after the banner. Logos and
                // headshots both follow showFavorites, and item events are ignored.
                AlertDisplayer.Content(
                    modifier = Modifier.weight(1f),
                    items = detailState.items,
                    showLogos = detailState.showFavorites,
                    showHeadshots = detailState.showFavorites,
                    showStanding = true,
                    onItemEvent = { _, _ -> },
                    onTeamTap = onTeamTap,
                    onPlayerTap = onPlayerTap,
                )
                AdBanner(
                    type = AdType.Banner,
                    screen = AdScreen.StatLeaderDetails,
                )
            }
        } else {
            EmptyState(emptyState, null)
        }
    }
}
