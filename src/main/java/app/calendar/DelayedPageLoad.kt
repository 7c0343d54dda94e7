/*
 * Waits 150 ms, then calls scrollToIndex with the given page index.
 */
package app.calendar

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay

internal suspend fun DelayedPageLoad(listState: LazyListState, pageIndex: Int) {
    delay(150L)
    listState.scrollToIndex(pageIndex)
}
