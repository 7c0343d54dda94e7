/*
 * Lays out a top bar as three layers stacked in one padded box: a fixed-width navigation slot at
 * the start, the centre content inset by that same width on both sides, and an optional row of
 * actions at the end.
 */
package app.ui.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.topbar.TopBarSideWidth

@Composable
internal fun TopBarContent(
    actions: List<@Composable RowScope.() -> Unit>,
    navigationIcon: @Composable () -> Unit,
    centerContent: @Composable BoxScope.() -> Unit,
) {
    // The 10 dp padding applies to all three layers, so each TopBarSideWidth inset is measured
    // inside it.
    Box(modifier = Modifier.fillMaxSize().padding(horizontal = 10.dp)) {
        // Navigation icon on the start side, fixed width
        Box(
            modifier = Modifier
                .fillMaxHeight(1f)
                .align(Alignment.CenterStart)
                .width(TopBarSideWidth),
            contentAlignment = Alignment.Center,
        ) {
            navigationIcon()
        }

        // Center content, kept clear of both side areas
        Box(
            modifier = Modifier
                .fillMaxHeight(1f)
                .align(Alignment.Center)
                .padding(horizontal = TopBarSideWidth),
        ) {
            // The inset is symmetric, so the centre content stays centred even though only the
            // start side has a slot.
            centerContent()
        }

        // With no actions, nothing is drawn at the end, and the centre's end inset stays empty.
        if (actions.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxHeight(1f)
                    .align(Alignment.CenterEnd),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Actions appear in list order, from start to end, packed against the end edge.
                for (item in actions) {
                    item()
                }
            }
        }
    }
}
