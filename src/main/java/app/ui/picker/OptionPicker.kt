/*
 * Sizes a full-width box, 32dp high when compact and 40dp otherwise, and fills it with the themed
 * button bar.
 */
package app.ui.picker

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.themed.ThemedButtonBarContent
import app.ui.themed.ThemedButtonBarState

/** The themed button bar of [state]'s labels; a tap tells [onSelect] the label's index. */
@Composable
fun OptionPicker(modifier: Modifier, state: ThemedButtonBarState, onSelect: (Int) -> Unit, compact: Boolean) {
    // The offset is remembered for the picker's lifetime, starts at 0dp, and is shared with the
    // bar content.
    val selectedOffset = remember { mutableStateOf(0.dp) }
    BoxWithConstraints(modifier.fillMaxWidth().height(if (compact) 32.dp else 40.dp)) {
        // ThemedButtonBarContent returns content that runs here within this box's constraints
        // scope.
        ThemedButtonBarContent(compact, state, null, selectedOffset, onSelect)(this)
    }
}
