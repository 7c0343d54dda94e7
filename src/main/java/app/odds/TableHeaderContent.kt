package app.odds

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.odds.OddsHeaderRow as TableColumns

@Composable
fun TableHeader(
    columns: TableColumns
) {
    // With three labels the weights sum to 2.85, so the second column gets about 30%.
    TableHeaderRow {
        columns.labels.forEachIndexed { index, label ->
            // The second column is slightly narrower than the others
            TableHeaderCell(Modifier.weight(if (index == 1) 0.85f else 1f), label)
        }
    }
}
