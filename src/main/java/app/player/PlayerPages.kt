/*
 * Draws the pieces of the player page. Each tab page is chosen by one index into two parallel
 * lists in the state: the tab list and the data list. A Stats tab with table data draws that stats
 * table, and any other case draws the bio section. The bio rows, the centred message and the
 * text-width helper support layouts that line up a label column.
 */
package app.player

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chart.ScrollableTable
import app.chart.table.GameId
import app.chart.table.ScrollableTableState
import app.theme.LocalAppColors

/** The page of the tab at [page]: a stats category's table, or the bio. */
@Composable
fun PlayerTabPage(state: PlayerDetailState, page: Int, onGameTap: (Any?) -> Unit, onLegendTap: (Any?, Any?) -> Unit) {
    // Tabs and their data share the same index. A page past the end of the tabs draws nothing.
    val tab = state.tabs.getOrNull(page) as? PlayerTabItem ?: return
    // If the data entry is missing or is not a table, the page falls through to the bio section,
    // even on a Stats tab.
    val table = state.tabsData.getOrNull(page) as? ScrollableTableState
    if (tab.type == PlayerTabType.Stats && table != null) {
        // Row taps are forwarded only for rows whose id is a GameId, unwrapped to its id. Legend
        // taps forward the legend's league id and key.
        ScrollableTable.render(
            table,
            onRowTap = { id -> (id as? GameId)?.let { onGameTap(it.id) } },
            onLegendTap = { onLegendTap(it.leagueId, it.key) },
        )
    } else {
        PlayerBioSection(state.bioStats)
    }
}

/** A bio row: the label in a column [labelWidth] dp wide, then the value. */
@Composable
fun InfoRow(stat: PlayerStat, labelWidth: Float) {
    // labelWidth is a plain Float in dp, so 90f gives a 90 dp label column. Values line up only
    // when every row gets the same width.
    Row(Modifier.fillMaxWidth()) {
        Text(stat.label, Modifier.width(labelWidth.dp), color = LocalAppColors.current.text, fontSize = 15.sp)
        Text(stat.value, Modifier.padding(start = 12.dp), color = LocalAppColors.current.text, fontSize = 15.sp)
    }
}

/** A message centred across the page. */
@Composable
fun CenteredMessage(text: String) {
    Text(
        text,
        Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 32.dp),
        color = LocalAppColors.current.text,
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
    )
}

/** The laid-out text's width in dp. */
fun widthInDp(density: Density, layout: TextLayoutResult): Float = with(density) { layout.size.width.toDp().value }
