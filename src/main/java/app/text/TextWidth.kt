package app.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density

/** Width in dp of [text] laid out on one line in [style]. */
fun measureTextWidth(measurer: TextMeasurer, density: Density, text: String, style: TextStyle): Float =
    with(density) { measurer.measure(AnnotatedString(text), style, softWrap = false).size.width.toDp().value }
