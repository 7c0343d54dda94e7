/*
 * Turns an OddsState's combined row list into lazy-list items, picking a composable by each row's
 * runtime type. A section header becomes three items: label, button bar and divider. Other rows
 * become one item each. GameRow, HeadToHeadRow and StatRow items also draw a divider whose flag
 * says whether the next row has the same type. Button bar taps go to onLineSelected or
 * onPreviousSelected, depending on the header kind. Two spacers always close the list.
 */
package app.odds

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.measure.ButtonBar
import app.odds.OddsHeaderRow as TableColumns
import app.odds.HeadToHeadRow as TrendRow

/**
 * Odds tab rows. Each row is followed by a divider that depends on whether the next row has the same type.
 */
internal fun LazyListScope.oddsRows(state: OddsState, onLineSelected: (Int) -> Unit, onPreviousSelected: (Int) -> Unit, onGameTap: (Int) -> Unit) {
    // The index counts positions in the combined list, so a next-row check can see across section
    // boundaries. At the last row, getOrNull gives null, so the flag is false. A row of a type
    // that is not matched here produces no item, because the when has no else branch.
    state.allRows().forEachIndexed { index, row ->
        when (row) {
            is OddsRecordsHeader -> {
                item { SectionLabel(row.label, true) }
                // Bar selections from this header go to onLineSelected; the previous-games header
                // below uses onPreviousSelected instead.
                item { ButtonBar(row.buttonBarState, onLineSelected) }
                item { RowDivider(true) }
            }

            is PreviousGamesHeader -> {
                item { SectionLabel(row.label, true) }
                item { ButtonBar(row.buttonBarState, onPreviousSelected) }
                item { RowDivider(true) }
            }

            is TableColumns -> item { TableHeader(row) }

            is OddsTeamRow -> item { GameRowDrawer(row) }

            is Labels -> item { showResultHeader(row.label) }

            is CurrentRow -> item { LinesRow(row.lines) }

            is OpenRow -> item { LinesRow(row.lines) }

            is EmptyPreviousGameRow -> item { Spacer(Modifier.height(30.dp)) }

            is GameRow -> item { Column { showUpcomingGame(row) { onGameTap(it.gameId) }; RowDivider(state.allRows().getOrNull(index + 1) is GameRow) } }

            is LineRow -> item { RowDivider(state.allRows().getOrNull(index + 1) is LineRow) }

            is TrendRow -> item { Column { showGameItem(row) { onGameTap(it.gameId) }; RowDivider(state.allRows().getOrNull(index + 1) is TrendRow) } }

            is StatRow -> item { Column { RecordRowContent(row); RowDivider(state.allRows().getOrNull(index + 1) is StatRow) } }
        }
    }
    // Pads by the navigation bar inset so the last rows can scroll clear of the system bar.
    item { Spacer(Modifier.navigationBarsPadding()) }
    // Adds a further fixed 44dp after the inset spacer.
    item { Spacer(Modifier.height(44.dp)) }
}
