/*
 * Shows text that fades in and out when it enters or leaves an AnimatedContent transition. All
 * styling is fixed at construction, so each call supplies only the scope and the text.
 */
package app.ui.transition

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

class AnimatedTextContent(private val color: Color, private val fontSize: TextUnit, private val fontWeight: FontWeight, private val lineHeight: TextUnit, private val overflow: TextOverflow, private val maxLines: Int) {

    @Composable
    operator fun invoke(AnimatedVisibility: AnimatedContentScope, text: String) {
        // with(AnimatedVisibility) puts the scope in receiver position, which is where
        // animateEnterExit must be called.
        Text(text, modifier = with(AnimatedVisibility) { Modifier.animateEnterExit(enter = fadeIn(), exit = fadeOut()) }, color = color, fontSize = fontSize, fontWeight = fontWeight, lineHeight = lineHeight, overflow = overflow, maxLines = maxLines)
    }
}
