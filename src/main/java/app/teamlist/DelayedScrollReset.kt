package app.teamlist

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay

/**
 * After a short delay, scrolls the list back to its first item when it is not already there.
 */
class DelayedScrollReset(
    private val listState: LazyListState
) {
    suspend fun run() {
        // A new query cancels this during the 100 ms delay, before any scroll.
        delay(100)

        if (listState.isScrolledPast(0)) {
            listState.scrollToItem(0)
        }
    }
}
