/*
 * A composable lazy-list item lambda that places a Spacer 12 dp tall, giving a fixed vertical gap
 * between items.
 */
package app.player

import androidx.compose.foundation.lazy.LazyItemScope as d_2
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer

internal val SpacerItem: @Composable d_2.() -> Unit = {
    Spacer(modifier = Modifier.height(12.dp))
}
