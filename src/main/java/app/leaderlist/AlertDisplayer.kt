/*
 * Draws the stat-leader rows in one lazy list, sending each item to the renderer for its type and
 * passing each renderer only the flags and callbacks it uses.
 */
package app.leaderlist

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.player.PlayerDetailsKey
import app.stats.leaders.BigHeader
import app.stats.leaders.BririRoItem
import app.stats.leaders.DetailState
import app.stats.leaders.Footer
import app.stats.leaders.MatchRowState
import app.ui.match.renderMatchRow
import app.ui.match.renderSectionHeader
import app.ui.match.renderStateItem
import app.ui.match.renderViewMore
import kotlinx.collections.immutable.ImmutableList

/** The list of stat-leader rows: section headers, column headers, ranked rows and "view all" links. */
object AlertDisplayer {
    /**
     * Logos reach the state items and match rows; headshots reach only match rows.
     */
    @Composable
    fun Content(
        modifier: Modifier,
        items: ImmutableList<BririRoItem>,
        showLogos: Boolean,
        showHeadshots: Boolean,
        showStanding: Boolean,
        onItemEvent: (Footer, Int) -> Unit,
        onTeamTap: (Int) -> Unit,
        onPlayerTap: (PlayerDetailsKey) -> Unit,
    ) {
        LazyColumn(modifier) {
            // Item keys must be distinct, since LazyColumn throws on a duplicate. A footer tap
            // reports the footer and its section index to onItemEvent; team and player taps reach
            // only match rows.
            items(items, key = { it.key }) { item ->
                when (item) {
                    is BigHeader -> renderSectionHeader(item)
                    is DetailState -> renderStateItem(item, showLogos)
                    is MatchRowState -> renderMatchRow(item, showLogos, showHeadshots, onTeamTap, onPlayerTap)
                    is Footer -> renderViewMore(item) { onItemEvent(it, it.sectionIndex) }
                }
            }
        }
    }
}
