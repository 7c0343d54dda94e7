/*
 * Draws the box score from GameStatsViewModel's state holder: an optional button bar, then one of
 * three bodies. A player table, when present, takes precedence over the game stat rows, and either
 * takes precedence over the empty message. Row taps in the table reach onPlayerTap only for Player
 * rows that have a screen link.
 */
package app.boxscore

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.chart.ScrollableTable
import app.chart.table.LegendLink
import app.chart.table.Player
import app.player.PlayerDetailsKey
import app.ui.measure.ButtonBar
import app.ui.themed.RowTheme
import injury.InjuryItemLambda

/**
 * The box score: the Away/Game/Home buttons over the game's linescore and team stats, or over the
 * chosen team's player table.
 */
@Composable
fun StatsContent(
    viewModel: GameStatsViewModel,
    onPlayerTap: (PlayerDetailsKey) -> Unit,
    onLegendTap: (LegendLink) -> Unit,
) {
    val state by viewModel.stateHolder.collectAsState()
    Column(Modifier.fillMaxSize()) {
        // The bar is hidden when hideToggle is set; tab changes go back to the view model through
        // onTabSelected.
        if (!state.hideToggle) ButtonBar(state.buttonBarState, viewModel::onTabSelected)
        // emptyState is preferred over playerStatsEmptyText when both are set.
        val message = state.emptyState ?: state.playerStatsEmptyText
        val table = state.playerScrollableTableState
        // When there is no table, no game rows and no message, the body stays blank under the bar.
        when {
            table != null -> ScrollableTable.render(
                table,
                onRowTap = { id -> (id as? Player)?.playerScreenLink?.let(onPlayerTap) },
                onLegendTap = onLegendTap,
            )
            state.gameStatItems.isNotEmpty() -> LazyColumn(Modifier.fillMaxSize()) {
                // After each game row, the injury lambda is invoked with the row's index, 1 and
                // the whole state.
                itemsIndexed(state.gameStatItems) { index, item ->
                    BoxScoreRow(item)
                    with(InjuryItemLambda(index, 1, state)) { invoke() }
                }
            }
            message != null -> Text(stringResource(message), Modifier.fillMaxWidth().padding(24.dp), textAlign = TextAlign.Center)
        }
    }
}

@Composable
private fun BoxScoreRow(item: Any) {
    // Items of any other type draw nothing.
    when (item) {
        is LinescoreState -> Column(Modifier.padding(vertical = 8.dp)) {
            ValuesRow(item.headers)
            ValuesRow(item.away)
            ValuesRow(item.home)
        }
        is TeamNamesHeader -> ThreeCells(item.label, item.awayName, item.homeName, bold = true)
        is StatRow -> ThreeCells(
            (if (item.indent) "  " else "") + item.label, item.awayStat, item.homeStat,
        )
    }
}

@Composable
private fun ValuesRow(values: List<Any>) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp)) {
        // Every value must be a StatValue, or the cast throws. The first cell is a fixed 72 dp and
        // left-aligned; the rest share the remaining width equally and are centered.
        values.forEachIndexed { index, value ->
            val cell = value as StatValue
            Text(
                cell.value,
                if (index == 0) Modifier.width(72.dp) else Modifier.weight(1f),
                fontWeight = if (cell.highlight) FontWeight.Bold else FontWeight.Normal,
                textAlign = if (index == 0) TextAlign.Start else TextAlign.Center,
            )
        }
    }
}

@Composable
private fun ThreeCells(label: String, away: RowTheme, home: RowTheme) {
    // Away and home each get one share of the width and the label gets two, so the label column is
    // twice as wide; a side is bold when its win flag is set.
    Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp)) {
        Text(away.value, Modifier.weight(1f), fontWeight = if (away.win) FontWeight.Bold else FontWeight.Normal, textAlign = TextAlign.Start)
        Text(label, Modifier.weight(2f), textAlign = TextAlign.Center)
        Text(home.value, Modifier.weight(1f), fontWeight = if (home.win) FontWeight.Bold else FontWeight.Normal, textAlign = TextAlign.End)
    }
}

/**
 * Wraps plain team names in RowTheme so that the names header reuses the three-cell layout,
 * passing bold on as the third constructor argument.
 */
@Composable
private fun ThreeCells(label: String, away: String, home: String, bold: Boolean) =
    ThreeCells(label, RowTheme(away, null, bold), RowTheme(home, null, bold))
