/*
 * Wraps HorizontalPager for the game screen: the caller owns the PagerState and draws each page
 * from its index.
 */
package app.widgets

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** The game screen's pages, one per tab, swiped sideways. */
@Composable
fun GamePager(
    state: PagerState,
    modifier: Modifier = Modifier,
    content: @Composable (Int) -> Unit,
) {
    // Top alignment keeps pages of different heights pinned to the top instead of centred.
    HorizontalPager(state = state, modifier = modifier, verticalAlignment = Alignment.Top) { page ->
        content(page)
    }
}
