/*
 * Draws one header item of a lazy list through ScheduleFilterUi.renderMessage.
 */
package app.draft2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.notification.ui.ScheduleFilterUi
import app.schedule.filter.HeaderItem

class StickyHeaderContent(
    private val content: HeaderItem,
    private val kind: Int,
) {

    @Composable
    fun LazyItemScope.Header(index: Int) {
        when (kind) {
            // Both branches make the same call, so neither kind nor index changes what is drawn.
            0 -> ScheduleFilterUi.renderMessage(content)
            else -> ScheduleFilterUi.renderMessage(content)
        }
    }
}
