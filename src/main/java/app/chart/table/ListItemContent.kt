/*
 * Renders one data row of a lazy table list in either of two ways. ListItemContent hands its
 * stored values to DrawRow. ListItemContent2 draws the row's cells with DrawTable and then a
 * divider as wide as the data columns. Neither uses the LazyItemScope it receives.
 */
package app.chart.table

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.LocalAppTheme
import app.ui2.DrawRow
import app.ui2.DrawTable

/** Lazy list row for a single data row section. */
internal class ListItemContent(private val config: ScrollableTableState, private val style: DataRow, private val padding: Float,
                               private val textStyle: TextStyle, private val content: (DataRow) -> Unit) {
	/**
	 * The scope argument is ignored, and every constructor value is passed unchanged to DrawRow.
	 */
	@Composable
	operator fun invoke(scope: LazyItemScope) {
		DrawRow(
			config = config,
			style = style,
			padding = padding,
			textStyle = textStyle,
			content = content,
		)
	}
}

/** Lazy list row for a data row section.
 * @property padding height of the data row
 */
internal class ListItemContent2(private val style: DataRow, private val config: ScrollableTableState,
                                private val content: TableSection,
                                private val padding: Float,
                                private val textStyle: TextStyle) {
	@Composable
	operator fun invoke(scope: LazyItemScope) {
		// A null background leaves the plain Modifier, so the row gets no fill.
		val bg = style.background
		Column {
			// The padding value becomes the row height, so 48f gives 48.dp, while side padding
			// comes from the section and config.
			DrawTable(
				modifier = (if (bg != null) Modifier.background(bg, RectangleShape) else Modifier)
					.padding(start = content.dataStartPadding.dp, end = config.dataRowEndPadding.dp).height(padding.dp),
				data = style.data,
				columnWidths = content.columnWidths,
				cellStyle = textStyle,
				cellPadding = config.dataItemHorizontalPadding,
				animatedContent = config.animateData,
			)
			// The divider color is read from the current app theme.
			val c = LocalAppTheme.current
			HorizontalDivider(
				modifier = Modifier.width(content.dataColumnsTotalWidth.dp),
				color = c.divider,
			)
		}
	}
}
