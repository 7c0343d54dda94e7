package app.game

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/** Reports each scroll of the header to [onScroll] before the content takes it, consuming none. */
class GameScrollConnection(private val onScroll: (Offset) -> Unit) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        onScroll(available)
        return Offset.Zero
    }
}
