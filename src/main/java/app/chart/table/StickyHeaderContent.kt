/*
 * Composable body of a sticky header item that draws one TableHeader through DrawHeader with the
 * stored table, column width and style.
 */
package app.chart.table

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import app.ui2.DrawHeader

class StickyHeaderContent(
    private val table: ScrollableTableState,
    private val header: TableHeader,
    private val columnWidth: Float,
    private val style: TextStyle,
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // The group is skipped only when changed has bit 128 set and bit 1 clear and the composer
        // is skipping; otherwise DrawHeader runs with 0 as its changed flags.
        if ((changed and 129) == 128 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            DrawHeader(table, header, columnWidth, style, composer, 0)
        }
    }
}
