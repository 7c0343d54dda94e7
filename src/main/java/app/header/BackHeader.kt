package app.header

import androidx.compose.runtime.Composable
import app.teamheader.BackHeaderState
import app.ui.content.BackButton
import app.ui.toolbar.topBar

/** The title beside the back button, on the state's colour. */
@Composable
fun BackHeader(state: BackHeaderState, onBackTap: () -> Unit) {
    topBar({ BackButton(onBackTap) }, state.title, false, true, state.backgroundColor)
}
