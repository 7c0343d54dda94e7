package app.tabs

import F.J_2
import F.e_2

import Gb.b_2

import U.L0_2
import U.X0_2

import Z9.E_2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.theme.LocalAppTheme

import app.support.t_2

import kotlinx.coroutines.launch

import q0.p_2

/**
 * The default row height, applied in dp.
 */
val TabHeight = 42f

@Composable
fun TabRowWithPager(
    tabs: b_2<TabItem>,
    pagerState: e_2,
    content: @Composable () -> Unit,
    tabContent: @Composable (Int) -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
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
        // Runs in every branch. The weighted child above is measured after it, so content keeps
        // its own height and the page area takes what remains.
        content()
    }
}

@Composable
fun TabRowItems(
    tabs: b_2<TabItem>,
    backgroundColor: Long,
    pagerState: J_2,
    contentColor: Long,
    selectedContentColor: Long,
    indicatorColor: Long,
    onClick: (Int) -> Unit
) {
    // A tab is selected only when its index equals pagerState.i().
    tabs.forEachIndexed { i, tab ->
        val selected = pagerState.i() == i
        // Keyed on the index and the callback, so a tab gets a new lambda only when either
        // changes.
        val onTabClick = remember(i, onClick) { { onClick(i) } }

        L0_2.b(
            contentColor,
            0L,
            {
                InfoRow(tab, pagerState, i, indicatorColor, selectedContentColor, backgroundColor)
            },
            null,
            onTabClick,
            selected,
            false
        )
    }
}

@Composable
fun PagerTabRow(
    tabs: b_2<TabItem>,
    pagerState: J_2,
    indicatorHeight: Float = TabHeight,
    backgroundColor: Long = E_2.F(14.5),
    edgePadding: Boolean = false,
    divider: p_2? = null,
    indicator: p_2? = null,
    contentColor: Long = LocalAppTheme.current.tabColors.content,
    selectedContentColor: Long = LocalAppTheme.current.tabColors.selectedContent,
) {
    val scope = rememberCoroutineScope()

    // A non-null divider supplies both the row color and the tab content color.
    val color = if (divider == null) {
        LocalAppTheme.current.colors.container
    } else {
        divider.a
    }
    val tabContentColor = if (divider == null) {
        LocalAppTheme.current.colors.content
    } else {
        divider.a
    }
    // Without an explicit indicator color, use the theme's one or fall back to the content color
    val indicatorColor = if (indicator != null) {
        indicator.a
    } else if (LocalAppTheme.current.isDarkTheme) {
        LocalAppTheme.current.colors.indicator?.a
            ?: p_2.b(0.65f, LocalAppTheme.current.colors.content)
    } else {
        LocalAppTheme.current.colors.indicator?.a
            ?: LocalAppTheme.current.colors.content
    }

    // Keyed on scope and pagerState so tabs keep the same click lambda across recompositions. Each
    // click launches in the composition scope, which is cancelled when the row leaves composition.
    val onTabClick: (Int) -> Unit = remember(scope, pagerState) {
        { page -> scope.launch { pagerState.f(page, u.e_2.p(7, null)) } }
    }
    val tabIndicator: @Composable (Any) -> Unit = { tabPositions ->
        PagerTabIndicator(pagerState, indicatorColor, tabPositions)
    }

    // Fixed row for up to three tabs, scrollable row otherwise
    if (!edgePadding && tabs.size < 4) {
        X0_2.c(
            pagerState.i(),
            Modifier.height(indicatorHeight.dp),
            color,
            0L,
            tabIndicator,
            null
        ) {
            TabRowItems(tabs, backgroundColor, pagerState, tabContentColor, contentColor, selectedContentColor, onTabClick)
        }
    } else {
        // Edge padding also selects this scrollable row, whatever the tab count.
        X0_2.a(
            pagerState.i(),
            Modifier.height(indicatorHeight.dp),
            color,
            0L,
            0,
            tabIndicator,
            null
        ) {
            TabRowItems(tabs, backgroundColor, pagerState, tabContentColor, contentColor, selectedContentColor, onTabClick)
        }
    }
}

@Composable
fun PagerTabs(
    modifier: Modifier,
    pagerState: e_2,
    content: @Composable (Int) -> Unit
) {
    t_2.b(
        pagerState,
        modifier,
        null,
        null,
        0f,
        null,
        null,
        false,
        null,
        null,
        null
    ) { page ->
        content(page)
    }
}
