package app.player

import D.d_2
import androidx.compose.foundation.layout.d
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import layout.Spacer

/**
 * Fixed 12dp gap, written as a lambda with a d_2 receiver.
 */
internal val SpacerItem: @Composable d_2.() -> Unit = {
    Spacer(modifier = Modifier.d(12.dp))
}
