/*
 * Holds the standings screen's tabs, top bar and an optional string resource shown when empty.
 */
package app.screen

import androidx.annotation.StringRes
import androidx.compose.runtime.Stable
import app.teamheader.TopBarState
import kotlinx.collections.immutable.ImmutableList

@Stable
data class StandingsState(
    val tabs: ImmutableList<Tab>,
    val topBarState: TopBarState,
    @StringRes val emptyState: Int?,
)
