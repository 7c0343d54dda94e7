package app.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A tip's offset on screen, in dp. */
data class TeamFilter(val xDp: Int, val yDp: Int) {
    val x: Dp get() = xDp.dp
    val y: Dp get() = yDp.dp
}
