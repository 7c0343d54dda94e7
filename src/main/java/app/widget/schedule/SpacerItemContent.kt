/*
 * Stateless composable that draws a 4 dp vertical gap, used as the first item of the game list.
 */
package app.widget.schedule

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Spacer
import androidx.glance.layout.height

object SpacerItemContent {
    @Composable
    operator fun invoke() {
        Spacer(GlanceModifier.height(4.dp))
    }
}
