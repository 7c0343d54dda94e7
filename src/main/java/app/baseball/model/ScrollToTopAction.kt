/*
 * Jumps a lazy list back to its first item when the plays state asks.
 */
package app.baseball.model

import androidx.compose.foundation.lazy.LazyListState

suspend fun PlaysState.scrollToTop(listState: LazyListState) {
    if (scrollToTop && listState.needsScrollTo(0)) {
        listState.scrollToItem(0)
    }
}
