package app.chart.table

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.shared.BaseEncoder
import app.theme.LocalAppTheme
import app.ui2.DrawTable

/** Lazy list row for a sticky header section.
 * @property content table parameters
 * @property hdr sticky header parameters
 * @property config table draw parameters
 * @property padding height of the header row; it grows by the header top padding when there is no title
 * @property textStyle style of the header cells
 */
internal class StickyHeaderContent2(private val content: TableSection,
								   private val hdr: TableHeader,
								   private val config: ScrollableTableState,
								   private val padding: Float,
								   private val textStyle: TextStyle) {

	@Composable
	operator fun invoke (scope: LazyItemScope, indent: Int) {
		val c = LocalAppTheme.current
		// A null, empty or whitespace-only title counts as no title. Then no title box is drawn
		// and the header row takes the top padding instead.
		val hasTitle = !hdr.largeTitle.isNullOrBlank()
		Column {
			//Top divider
			HorizontalDivider(
				modifier = Modifier.width(content.dataColumnsTotalWidth),
				color = c.headerDivider,
			)

			//If the header has a title, draw the title.
			if (hasTitle) {
				val density = LocalDensity.current
				val measurer = rememberTextMeasurer()
				// remember is keyed on the title and density, so the width is remeasured when they change. It is
				// measured at 15.sp to match the drawn title's font size.
				val titleWidth = remember(hdr.largeTitle, density) {
					// hasTitle guarantees largeTitle is non-null here.
					BaseEncoder.spanWidthDp(density, measurer.measure(AnnotatedString(hdr.largeTitle!!), TextStyle(fontSize = 15.sp), softWrap = false))
				}
				//Start padding that centers the title on screen, counted from after the label column
				val centerX = (LocalConfiguration.current.screenWidthDp.dp - titleWidth) / 2
				// For example, a 400dp screen and a 100dp title give centerX 150dp; with a 120dp
				// label column the title starts 30dp in. A label column wider than centerX clamps
				// the padding to 0.
				val titlePadding = (centerX - config.labelWidth).coerceAtLeast(0.dp)

				// This box is headerTopPadding tall, so the title fills the space the header row
				// would otherwise add to its own height.
				Box(
					modifier = Modifier.width(content.dataColumnsTotalWidth).height(config.headerTopPadding)
						.background(c.surfaces.header, RectangleShape)
						.padding(start = content.dataStartPadding, end = config.dataRowEndPadding)
						.height(config.headerTopPadding),
					contentAlignment = Alignment.CenterStart,
				) {
					Text(
						text = hdr.largeTitle ?: "",
						modifier = Modifier.padding(start = titlePadding),
						color = c.text.primary,
						fontSize = 15.sp,
						fontWeight = FontWeight.Medium,
					)
				}
			}

			//if the header has a title, its box already takes the header top padding; otherwise the header row grows by it
			val headerPadding = if (hasTitle) 0f else config.headerTopPadding.value
			// The total height is the same with or without a title. With padding 40 and
			// headerTopPadding 24, a row without a title is 64dp. With a title, the row is 40dp
			// plus the 24dp title box. The 6dp bottom padding sits outside the set height and gets
			// the background too.
			DrawTable(
				data = hdr.data,
				columnWidths = content.columnWidths,
				cellStyle = textStyle,
				modifier = Modifier.background(c.surfaces.header, RectangleShape)
					.padding(start = content.dataStartPadding, end = config.dataRowEndPadding, bottom = 6.dp)
					.height((padding + headerPadding).dp),
				cellPadding = config.dataItemHorizontalPadding,
				verticalAlignment = Alignment.CenterVertically,
				animatedContent = false,
			)
			// The header cells are never animated, unlike the data rows, which follow
			// config.animateData.
			HorizontalDivider(
				modifier = Modifier.width(content.dataColumnsTotalWidth),
				color = c.divider,
			)
		}
	}
}
