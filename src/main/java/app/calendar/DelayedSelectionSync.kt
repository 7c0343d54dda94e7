/*
 * Calls scrollToIndex for the selected index, waits 50 ms and calls it again; the state is
 * immutable, so both calls use the same index.
 */
package app.calendar

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay

internal suspend fun DelayedSelectionSync(state: CalendarState, listState: LazyListState) {
    val selectedPageIndex = state.selectedIndex
    listState.scrollToIndex(selectedPageIndex)
    delay(50)
    listState.scrollToIndex(state.selectedIndex)
}
