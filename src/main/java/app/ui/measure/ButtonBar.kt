/*
 * Draws a row of tabs from ButtonBarState, either scrolling or fixed, and keeps track of the
 * selected index itself.
 */
package app.ui.measure

import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue

/** The buttons of [state]; a tap selects one and tells [onSelect] its index. */
@Composable
fun ButtonBar(state: ButtonBarState, onSelect: (Int) -> Unit) {
    // The selection is saved across recreation and read from initialIndex only on first
    // composition. A later state with another initialIndex does not move the selection.
    var selected by rememberSaveable { mutableIntStateOf(state.initialIndex) }
    val buttons: @Composable () -> Unit = {
        state.labels.forEachIndexed { index, label ->
            Tab(selected = index == selected, onClick = { selected = index; onSelect(index) }, text = { Text(label) })
        }
    }
    // The tabs are the same either way; only the type of row changes.
    if (state.scrollable) {
        ScrollableTabRow(selectedTabIndex = selected, tabs = buttons)
    } else {
        TabRow(selectedTabIndex = selected, tabs = buttons)
    }
}
