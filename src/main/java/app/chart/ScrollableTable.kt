/*
 * Lays out a table as one lazy column with an item for each row of every section, followed by an
 * optional legend item. Each row is a fixed-width label cell followed by data cells in a
 * horizontally scrolling row, and all rows share one scroll state so the columns stay aligned as
 * they move. Header rows and data rows take their heights, styles and cell contents from the
 * state, and only data rows with an id respond to taps.
 */
package app.chart

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.chart.table.DataRow
import app.chart.table.ImageRes
import app.chart.table.LegendLink
import app.chart.table.OddsUiState
import app.chart.table.Player
import app.chart.table.Res
import app.chart.table.ScrollableTableState
import app.chart.table.Standing
import app.chart.table.TableHeader
import app.chart.table.TextValue
import kotlinx.collections.immutable.ImmutableList

/**
 * Draws a [ScrollableTableState]: a fixed label column and data columns that scroll sideways
 * together, section by section, with the legend link under the last section.
 */
object ScrollableTable {
    @Composable
    fun render(
        state: ScrollableTableState,
        modifier: Modifier = Modifier,
        onRowTap: (OddsUiState) -> Unit = {},
        onLegendTap: (LegendLink) -> Unit = {},
    ) {
        // A single scroll state serves all rows, so scrolling any row moves every row's data
        // columns together.
        val scroll = rememberScrollState()
        LazyColumn(modifier.fillMaxSize()) {
            // Keys join the section index with the row key, so equal row keys in different
            // sections stay distinct.
            state.sections.forEachIndexed { sectionIndex, section ->
                section.rows.forEach { entry ->
                    item(key = "$sectionIndex-${entry.key}") {
                        Column {
                            val title = (entry as? TableHeader)?.largeTitle
                            // Only header rows with a non-blank large title get a title line above
                            // them.
                            if (!title.isNullOrBlank()) {
                                Text(title, Modifier.padding(start = state.labelStartPadding, top = 8.dp), style = state.headerLabelStyle)
                            }
                            val id = (entry as? DataRow)?.id
                            // Data rows may set a background and are tappable only with an id;
                            // header rows are headerTopPadding tall and data rows are
                            // legendFooterHeight tall.
                            Row(
                                Modifier.fillMaxWidth()
                                    .then((entry as? DataRow)?.background?.let { Modifier.background(it) } ?: Modifier)
                                    .then(if (id != null) Modifier.clickable { onRowTap(id) } else Modifier)
                                    .height(if (entry is TableHeader) state.headerTopPadding else state.legendFooterHeight),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // The label cell has a fixed width and a single line that ends in
                                // an ellipsis when too long, so it stays in place while the data
                                // scrolls.
                                Text(
                                    text = when (entry) {
                                        is TableHeader -> entry.label
                                        is DataRow -> labelText(entry, state)
                                    },
                                    modifier = Modifier.width(state.labelWidth).padding(start = state.labelStartPadding, end = state.labelEndPadding),
                                    style = if (entry is TableHeader) state.headerLabelStyle else state.labelStyle,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                )
                                // The section's start padding comes after the scroll modifier, so
                                // it sits inside the scrolled content and moves with it.
                                Row(Modifier.horizontalScroll(scroll).padding(start = section.dataStartPadding)) {
                                    val cells: ImmutableList<Res> = when (entry) {
                                        is TableHeader -> entry.data
                                        is DataRow -> entry.data
                                    }
                                    // A cell takes its section's column width at the same index,
                                    // or the state's minimum width when the section lists fewer
                                    // widths; image cells show their prefix and content
                                    // description as text.
                                    cells.forEachIndexed { index, cell ->
                                        Text(
                                            text = when (cell) {
                                                is TextValue -> cell.value
                                                is ImageRes -> cell.prepend.orEmpty() + cell.contentDescription
                                            },
                                            modifier = Modifier.padding(horizontal = state.dataItemHorizontalPadding)
                                                .width(section.columnWidths.getOrNull(index) ?: state.dataItemMinimumWidth),
                                            style = if (entry is TableHeader) state.headerDataStyle else state.dataStyle,
                                            textAlign = TextAlign.Center,
                                            maxLines = 1,
                                        )
                                    }
                                }
                            }
                            HorizontalDivider()
                        }
                    }
                }
            }
            // The legend item is added once, after all sections, and only when the state has a
            // legend link.
            state.legendLink?.let { legend ->
                item(key = "legend") {
                    Text(
                        text = legend.text,
                        modifier = Modifier.fillMaxWidth().clickable { onLegendTap(legend) }
                            .padding(start = state.labelStartPadding, top = 12.dp, bottom = 12.dp),
                        style = state.footerStyle,
                    )
                }
            }
        }
    }

    /**
     * Player labels join order, name and extra with spaces, dropping nulls and prefixing the name
     * with indentStr when indented: order "1", name "Player" and no extra give "1 Player".
     * Standing labels work the same way, without the indent.
     */
    private fun labelText(row: DataRow, state: ScrollableTableState): String = when (val label = row.label) {
        is TextValue -> label.value
        is Player -> listOfNotNull(label.order, (if (label.indent) state.indentStr else "") + label.name, label.extra).joinToString(" ")
        is Standing -> listOfNotNull(label.order, label.teamName, label.extra).joinToString(" ")
    }
}
