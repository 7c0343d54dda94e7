/*
 * Lays out a set of tabs over a horizontal pager that share one PagerState. The tab row reads
 * currentPage to pick the selected tab, label color and indicator, and a tab click animates that
 * same state to the tapped page, which the pager then shows. TabRowWithPager picks the layout by
 * tab count and puts the caller's content below it. PagerTabRow resolves theme colors and chooses
 * a fixed or scrollable row, then passes them to TabRowItems, which builds one Tab per item with
 * an InfoRow label, while PagerTabIndicator draws the line under the current tab.
 */
package app.tabs

import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.LocalAppColors

import kotlinx.collections.immutable.ImmutableList

import kotlinx.coroutines.launch

/**
 * Default for PagerTabRow's indicatorHeight, which is applied as the row's height in dp, so rows
 * are 42.dp tall unless overridden.
 */
val TabHeight = 42f

@Composable
fun TabRowWithPager(
    tabs: ImmutableList<out TabItem>,
    pagerState: PagerState,
    content: @Composable () -> Unit,
    tabContent: @Composable (Int) -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // The size == 1 check must come before isNotEmpty, or a single tab would also get a row
        // and pager; with one tab, pagerState is not read at all.
        when {
            // This tab list has a single tab: no tab row, only its page
            tabs.size == 1 -> {
                Box(modifier = Modifier.weight(1f, true)) {
                    tabContent(0)
                }
            }
            tabs.isNotEmpty() -> {
                PagerTabRow(tabs, pagerState)
                PagerTabs(
                    modifier = Modifier.fillMaxWidth(1f).weight(1f, true),
                    pagerState = pagerState,
                    content = { page -> tabContent(page) }
                )
            }
            else -> {
                // No tabs: fill the remaining space
                Spacer(modifier = Modifier.weight(1f, true))
            }
        }
        // Drawn after the weighted child, so content keeps its own height at the bottom while the
        // tab area takes the rest of the column.
        content()
    }
}

@Composable
fun TabRowItems(
    tabs: ImmutableList<out TabItem>,
    backgroundColor: TextUnit,
    pagerState: PagerState,
    contentColor: Color,
    selectedContentColor: Color,
    indicatorColor: Color,
    onClick: (Int) -> Unit
) {
    // A tab is selected only when its index equals the pager's current page.
    tabs.forEachIndexed { i, tab ->
        val selected = pagerState.currentPage == i
        // Keyed on index and callback so each tab keeps the same lambda across recompositions
        // until either changes.
        val onTabClick = remember(i, onClick) { { onClick(i) } }

        Tab(
            selected = selected,
            onClick = onTabClick,
            selectedContentColor = contentColor,
        ) {
            // The indicatorColor argument becomes InfoRow's selected color and
            // selectedContentColor its normal color. From PagerTabRow these carry its
            // selectedContentColor and contentColor, and backgroundColor becomes the label's font
            // size.
            InfoRow(tab, pagerState, i, indicatorColor, selectedContentColor, backgroundColor)
        }
    }
}

@Composable
fun PagerTabRow(
    tabs: ImmutableList<out TabItem>,
    pagerState: PagerState,
    indicatorHeight: Float = TabHeight,
    backgroundColor: TextUnit = 14.5.sp,
    edgePadding: Boolean = false,
    divider: Color? = null,
    indicator: Color? = null,
    contentColor: Color = LocalAppColors.current.text,
    selectedContentColor: Color = LocalAppColors.current.accent,
) {
    val scope = rememberCoroutineScope()

    // A given divider color replaces both the row's container color and the tabs' content color.
    val color = if (divider == null) {
        LocalAppColors.current.surface
    } else {
        divider
    }
    val tabContentColor = if (divider == null) {
        LocalAppColors.current.text
    } else {
        divider
    }
    // Without an explicit indicator color, use the theme's one or fall back to the content color
    val indicatorColor = if (indicator != null) {
        indicator
    } else if (LocalAppColors.current.isDark) {
        LocalAppColors.current.text.copy(alpha = 0.65f)
    } else {
        LocalAppColors.current.accent
    }

    // Remembered so the same lambda reaches TabRowItems each time, keeping its per-tab remember
    // keys unchanged; each click starts a coroutine that animates the pager to that page.
    val onTabClick: (Int) -> Unit = remember(scope, pagerState) {
        { page -> scope.launch { pagerState.animateScrollToPage(page, animationSpec = tween()) } }
    }
    val tabIndicator: @Composable (List<TabPosition>) -> Unit = { tabPositions ->
        PagerTabIndicator(pagerState, indicatorColor, tabPositions)
    }

    // Fixed row for up to three tabs, scrollable row otherwise
    if (!edgePadding && tabs.size < 4) {
        TabRow(
            pagerState.currentPage,
            Modifier.height(indicatorHeight.dp),
            color,
            indicator = tabIndicator,
        ) {
            TabRowItems(tabs, backgroundColor, pagerState, tabContentColor, contentColor, selectedContentColor, onTabClick)
        }
    } else {
        // Reached with four or more tabs, or with any count when edgePadding is true, so three
        // tabs with edgePadding true still scroll; the row's own edge padding is 0.dp either way.
        ScrollableTabRow(
            pagerState.currentPage,
            Modifier.height(indicatorHeight.dp),
            color,
            edgePadding = 0.dp,
            indicator = tabIndicator,
        ) {
            TabRowItems(tabs, backgroundColor, pagerState, tabContentColor, contentColor, selectedContentColor, onTabClick)
        }
    }
}

@Composable
fun PagerTabs(
    modifier: Modifier,
    pagerState: PagerState,
    content: @Composable (Int) -> Unit
) {
    // Page count and current page come from pagerState, and content is called with each page's
    // index.
    HorizontalPager(
        pagerState,
        modifier,
    ) { page ->
        content(page)
    }
}

/** A tab's label, in [selectedColor] while its page is the current one. */
@Composable
private fun InfoRow(tab: TabItem, pagerState: PagerState, index: Int, selectedColor: Color, color: Color, fontSize: TextUnit) {
    Text(tab.tabLabel(), color = if (pagerState.currentPage == index) selectedColor else color, fontSize = fontSize)
}

/** The line under the current page's tab. */
@Composable
private fun PagerTabIndicator(pagerState: PagerState, color: Color, tabPositions: List<TabPosition>) {
    // If currentPage has no matching tab position, for example when the pager has more pages than
    // there are tabs, nothing is drawn instead of failing on the index.
    tabPositions.getOrNull(pagerState.currentPage)?.let {
        TabRowDefaults.SecondaryIndicator(Modifier.tabIndicatorOffset(it), color = color)
    }
}
