package app.ui.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.stats.StatLeaderOption
import app.ui.leaders.LeadersState
import app.ui.topbar.TopBarCenterBox

object TopBarComposables {
    @Composable
    fun TopBar(
        state: LeadersState,
        onMenuTap: () -> Unit,
        onStatLeaderOptionSelection: (StatLeaderOption) -> Unit,
        onSubDivisionOptionSelection: (Any?) -> Unit,
    ) {
        // One state feeds the title and both pickers. The sub-division choices form the only
        // trailing action, and the stat-leader picker sits in the center.
        TopBarCenterBox(
            title = state.title,
            navigationIcon = { MenuButton(onMenuTap) },
            options = listOf<@Composable RowScope.() -> Unit>(
                { SubDivisionOptions(state, onSubDivisionOptionSelection) },
            ),
            centerContent = { TopBarCenterContent(state, onStatLeaderOptionSelection) },
        )
    }
}
