/*
 * Draws the lineup screen from the view model's UI state flow: a button bar that reports the
 * chosen side back to the view model, then either a centered message or the scrollable table.
 */
package app.lineup

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.chart.ScrollableTable
import app.chart.table.LegendLink
import app.ui.measure.ButtonBar

/** The lineups: the Away/Home buttons over the chosen team's batting order, or why there is none. */
@Composable
fun LineupContent(
    viewModel: LineupViewModel,
    onLegendTap: (LegendLink) -> Unit,
) {
    // Collecting as state recomposes the screen whenever the view model emits a new state.
    val state by viewModel.uiStateFlow.collectAsState()
    Column(Modifier.fillMaxSize()) {
        ButtonBar(state.buttonBarState, viewModel::onSideSelected)
        val message = state.emptyState
        // A non-null empty state takes the table's place; the table renders only when emptyState
        // is null.
        if (message != null) {
            Text(stringResource(message), Modifier.fillMaxWidth().padding(24.dp), textAlign = TextAlign.Center)
        } else {
            ScrollableTable.render(
                state.scrollableTableState,
                onLegendTap = onLegendTap,
            )
        }
    }
}
