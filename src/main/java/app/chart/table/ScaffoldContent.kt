package app.chart.table

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.TextStyle
import app.scores.ui.scrollModifier
import app.support2.ModalSheet
import kotlin.jvm.internal.Ref

/** Composes the table's lazy list.
 * @property scrollBehavior nested scroll connection that drives the header scroll-collapse
 * @property config table draw parameters
 * @property scrollState horizontal scroll state for data columns
 * @property listState lazy list scroll state
 * @property topPadding first size value passed to the list builder
 * @property topTextStyle text style passed with [topPadding]
 * @property bottomPadding second size value passed to the list builder
 * @property bottomTextStyle text style passed with [bottomPadding]
 * @property content callback passed to the list builder
 */
internal class ScaffoldContent(private val scrollBehavior: ScrollConnectionState,
							   private val config: ScrollableTableState,
							   private val scrollState: ScrollState, private val listState: LazyListState,
							   private val topPadding: Float, private val topTextStyle: TextStyle,
							   private val bottomPadding: Float, private val bottomTextStyle: TextStyle,
							   private val content: (DataRow) -> Unit) {
	@Composable
	operator fun invoke() {
		// A new counter starting at 0 is made on every composition. It is passed as a mutable box,
		// so any changes LazyColumnBuilder makes are seen through this same object.
		val contentIndex = Ref.IntRef()
		contentIndex.element = 0

		// The nested scroll connection is attached before the optional horizontal scroll. Without
		// horizontal scroll, an empty Modifier leaves the chain unchanged.
		val modifier = Modifier
			.fillMaxSize()
			.nestedScroll(scrollBehavior)//This is the collapsing header scroll behavior
			.then(if (config.hasHorizontalScroll) Modifier
				.scrollModifier(state = scrollState)
			else Modifier
		)
		// The list state and modifier go to the sheet, and the builder emits the rows.
		ModalSheet(modifier, listState, content = LazyColumnBuilder(
			config,
			contentIndex,
			topPadding,
			topTextStyle,
			bottomPadding,
			bottomTextStyle,
			content
		))
	}
}
