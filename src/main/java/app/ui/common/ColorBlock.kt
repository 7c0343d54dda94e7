/*
 * Draws a solid square of one colour, with no clip or click.
 */
package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** A square of [size] filled with [color]. */
@Composable
fun ColorBlock(size: Dp, color: Color) {
    // size comes before background, so the fill covers exactly the square.
    Box(Modifier.size(size).background(color))
}
