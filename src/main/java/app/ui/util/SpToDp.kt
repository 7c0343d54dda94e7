/*
 * Converts a text size in sp to Dp at the given screen density.
 */
package app.ui.util

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

fun spToDp(sp: TextUnit, density: Density): Dp = with(density) { sp.toDp() }
