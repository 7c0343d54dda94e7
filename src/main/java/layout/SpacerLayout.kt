package layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** An empty space of the modifier's size. */
object SpacerLayout {
    @Composable
    fun Spacer(modifier: Modifier) = androidx.compose.foundation.layout.Spacer(modifier)
}
