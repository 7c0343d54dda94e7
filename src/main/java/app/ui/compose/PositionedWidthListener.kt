/*
 * Converts the pixel height of laid-out content into Dp using the given Density and writes it to a
 * MutableState. Any composable that reads that state then recomposes with the new height.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlin.jvm.functions.Function1

/**
 * Stores the measured height in Dp of positioned content into [state]
 */
internal class PositionedWidthListener(
    private val state: MutableState<Dp>,
    private val density: Density,
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        val heightPx = coordinates.size.height
        state.value =
            with(density) {
                // For example, 300 px at density 2.0 becomes 150 dp.
                heightPx.toDp()
            }
    }
}
