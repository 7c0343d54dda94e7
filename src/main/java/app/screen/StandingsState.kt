package app.screen

import Gb.b_2
import androidx.annotation.StringRes
import androidx.compose.runtime.Stable
import topbar.TopBarState

/**
 * emptyState holds a string resource id; null means no empty-list message.
 */
@Stable
data class StandingsState(
    val tabs: b_2<ViewData>,
    val topBarState: TopBarState,
    @StringRes val emptyState: Int?,
)
