package app.odds

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Odds tab rows. Each row is followed by a divider that depends on whether the next row has the same type.
 */
internal fun LazyListScope.oddsRows(state: OddsState) {
    // index points into the combined list, so the next-row check reaches across sections. On the
    // last row getOrNull gives null and the flag is false. Row types with no branch add no item.
    state.allRows().forEachIndexed { index, row ->
        when (row) {
            is OddsRecordsHeader -> {
                item { SectionLabel(null, true) }
                item { RowDivider(true) }
            }

            is PreviousGamesHeader -> {
                item { SectionLabel(null, true) }
                item { RowDivider(true) }
            }

            is TableColumns -> item { TableHeader(row) }

            is OddsTeamRow -> item { GameRowDrawer(row) }

            is GameRow -> item { RowDivider(state.allRows().getOrNull(index + 1) is GameRow) }

            is LineRow -> item { RowDivider(state.allRows().getOrNull(index + 1) is LineRow) }

            is TrendRow -> item { RowDivider(state.allRows().getOrNull(index + 1) is TrendRow) }

            is StatRow -> item { RowDivider(state.allRows().getOrNull(index + 1) is StatRow) }
        }
    }
    // Keeps the end of the list clear of the navigation bar, then adds 44dp more.
    item { Spacer(Modifier.navigationBarsPadding()) }
    item { Spacer(Modifier.height(44.dp)) }
}
