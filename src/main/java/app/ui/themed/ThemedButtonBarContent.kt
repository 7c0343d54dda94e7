/*
 * Draws a segmented selector inside a BoxWithConstraints: labels share the width equally, a
 * rounded highlight slides to the selected label with an animated offset, and tapping a label
 * reports its index through onSelect. The caller supplies the state, an optional tint and a
 * MutableState that this code overwrites with half the height before reading it back as the corner
 * radius.
 */
package app.ui.themed

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.TitleTextColor as labelColor

/** The themed button bar's track and labels, drawn over the header's colour. */
private object ThemePalette {
    val trackColor = Color.White.copy(alpha = 0.25f)
    /**
     * Alpha applied to a supplied colour on the non-compact track.
     */
    const val trackAlpha = 0.35f
}

class ThemedButtonBarContent(
    val compact: Boolean,
    val state: ThemedButtonBarState,
    val color: Color?,
    val selectedOffset: MutableState<Dp>,
    val onSelect: (Int) -> Unit
) {

    @Composable
    operator fun invoke(
        scope: BoxWithConstraintsScope,
    ) {
        run {
            val compact = this.compact
            // Compact bars shrink the highlight's inset from 3dp to 2dp on every side.
            val inset = if (compact) 2.dp else 3.dp
            val maxWidth = scope.maxWidth
            val state = this.state
            // No labels means nothing is drawn, which also keeps the division below from dividing
            // by zero.
            if (state.labels.isEmpty()) return
            val itemWidth = maxWidth / state.labels.size
            val selectedIndex = state.selectedIndex
            // The target is the selected slot's left edge: with 300dp width and three labels each
            // slot is 100dp, so index 2 animates to 200dp.
            val offset = animateDpAsState(
                if (selectedIndex == 0) 0.dp else itemWidth * selectedIndex,
                label = "offset animation",
            )
            // Half of scope.maxHeight is stored here and read back below as the track's corner
            // radius.
            selectedOffset.value = scope.maxHeight / 2
            val modifier = Modifier
            val alignment = Alignment.CenterStart

            // Sliding highlight behind the selected label
            val trackModifier = with(scope) {
                modifier.align(alignment).offset(x = offset.value).fillMaxHeight(1.0f).width(itemWidth).padding(inset)
            }
            val color = this.color
            Box(
                trackModifier.background(
                    if (compact) {
                        // Compact bars use the given colour almost opaque; otherwise a given
                        // colour is drawn at trackAlpha, and without one both cases fall back to
                        // translucent white.
                        color?.copy(alpha = 0.9f) ?: ThemePalette.trackColor
                    } else if (color != null) {
                        color.copy(alpha = ThemePalette.trackAlpha)
                    } else {
                        ThemePalette.trackColor
                    },
                    RoundedCornerShape(selectedOffset.value)
                )
            )

            state.labels.forEachIndexed { index, label ->
                val itemModifier = with(scope) {
                    // Each label's slot is offset by its index times itemWidth, so it lines up
                    // with where the highlight sits for that index.
                    modifier.width(itemWidth).offset(x = itemWidth * index).fillMaxHeight(1.0f).align(alignment)
                }
                val onSelect = onSelect
                // The click lambda is rebuilt and stored only when onSelect or index changed.
                val onClick = remember(onSelect, index) { { onSelect(index) } }
                val clickableModifier = itemModifier.clickable(onClick = onClick)

                // Box layout holding the label
                Box(clickableModifier, contentAlignment = Alignment.Center) {
                    val fontSize = 13.sp
                    val textColor: Color
                    // The selected label is drawn in the full label colour and the rest slightly
                    // faded.
                    if (index == selectedIndex) {
                        textColor = labelColor
                    } else {
                        textColor = labelColor.copy(alpha = 0.9f)
                    }
                    Text(label, color = textColor, fontSize = fontSize, textAlign = TextAlign.Center)
                }
            }
        }
    }
}
