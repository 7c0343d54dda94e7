package app.units

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit

/** [sp] in dp at [density], as a plain float. */
fun spToDp(sp: TextUnit, density: Density): Float = with(density) { sp.toDp().value }
