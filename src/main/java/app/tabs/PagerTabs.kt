/*
 * Draws a tab row over a pager and keeps the two in step: the selected tab is read from the
 * pager's current page, and a tap animates the pager to that tab's page. The same tab content
 * serves either a scrollable or a fixed row, chosen by isScrollable.
 */
package app.tabs

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import app.theme.LocalAppColors
import kotlinx.coroutines.launch

/** The tab row over a pager: a tap scrolls the pager to the tab's page. */
@Composable
fun PagerTabs(
    tabs: List<TabItem>,
    pagerState: PagerState,
    isScrollable: Boolean,
) {
    // onClick is not a suspend function, so the page animation is launched in a scope that lives
    // as long as this composition.
    val scope = rememberCoroutineScope()
    val colors = LocalAppColors.current
    val items: @Composable () -> Unit = {
        tabs.forEachIndexed { index, tab ->
            Tab(
                selected = pagerState.currentPage == index,
                onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                text = { Text(tab.tabLabel()) },
                selectedContentColor = colors.accent,
                unselectedContentColor = colors.text,
            )
        }
    }
    if (isScrollable) {
        PrimaryScrollableTabRow(selectedTabIndex = pagerState.currentPage, containerColor = colors.surface, tabs = items)
    } else {
        PrimaryTabRow(selectedTabIndex = pagerState.currentPage, containerColor = colors.surface, tabs = items)
    }
}
