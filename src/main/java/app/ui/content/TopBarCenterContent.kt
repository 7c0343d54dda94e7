/*
 * Places the option picker in the middle of the top bar box, shifted down 1 dp with 8 dp of
 * horizontal padding. The picker is driven by the state's button-bar state.
 */
package app.ui.content

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.teamheader.BririRoState as LeadersState
import app.ui.picker.OptionPicker

@Composable
internal fun BoxScope.TopBarCenterContent(
    state: LeadersState,
    onOptionSelected: (Int) -> Unit,
) {
    val options = onOptionSelected

    OptionPicker(
        Modifier
            .align(Alignment.Center)
            .offset(y = 1.dp)
            .padding(horizontal = 8.dp),
        state.themedButtonBarState,
        remember(options) {
            // The bound reference is a new object on each evaluation. remember keeps the same
            // instance across recompositions until onOptionSelected changes, so the picker sees a
            // stable listener.
            options::invoke
        },
        true,
    )
}
