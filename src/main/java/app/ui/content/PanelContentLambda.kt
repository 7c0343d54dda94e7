/*
 * Chooses between the open-state and closed-state panel buttons from the panel's current state.
 * Taps go to the callback that matches the button being shown.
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
import app.ui.buttons.ClosedStateButton
import app.ui.buttons.OpenStateButton
import app.ui.leaders.PanelState
import app.ui.leaders.ReadyPanelState
import app.ui.topbar.TopBarSideWidth

@Composable
internal fun PanelToggleButton(
    state: PanelState,
    onOpenTap: () -> Unit,
    onClosedTap: () -> Unit,
) {
    // Any PanelState other than ReadyPanelState makes this cast throw ClassCastException, so the
    // button can only be composed with a ready state.
    val isOpen = (state as ReadyPanelState).isOpen
    // A change in isOpen on recomposition swaps the button, and with it the callback that receives
    // taps.
    if (isOpen) {
        OpenStateButton(onOpenTap)
    } else {
        ClosedStateButton(onClosedTap)
    }
}
