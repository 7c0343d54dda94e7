/*
 * Builds the stat leaders top bar. A menu button sits on the left, the sub-division options are
 * the single trailing action, and the stat leader picker is centred. Each selection is routed to
 * its own callback.
 */
package app.ui.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.teamheader.BririRoState as LeadersState
import com.sports.schedules.scores.basketball.women.wnba.R
import app.ui.topbar.TopBarCenterBox

object TopBarComposables {
    @Composable
    fun TopBar(
        state: LeadersState,
        onMenuTap: () -> Unit,
        onStatLeaderOptionSelection: (Int) -> Unit,
        onSubDivisionOptionSelection: (Int) -> Unit,
    ) {
        // Elevation is the inverse of includeBorder, so the bar is elevated only when the state
        // asks for no border.
        TopBarCenterBox(
            title = stringResource(R.string.stat_leaders),
            navigationIcon = { MenuButton(onMenuTap) },
            options = listOf<@Composable RowScope.() -> Unit>(
                { SubDivisionOptions(state, onSubDivisionOptionSelection) },
            ),
            centerContent = { TopBarCenterContent(state, onStatLeaderOptionSelection) },
            elevated = !state.includeBorder,
        )
    }
}
