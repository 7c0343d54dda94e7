/*
 * Draws the current tip as an accent-coloured box holding the tip's message, placed by its offset
 * and width, and reports taps through onTap.
 */
package app.tips

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors

/** The tip popup while it is shown; a tap dismisses it. */
@Composable
fun TipsRow(tip: TipState?, onTap: () -> Unit) {
    // Nothing is drawn when there is no tip or the tip is not marked shown.
    if (tip == null || !tip.isCurrentlyShown) return
    // The offset padding comes before width and background, so it moves the box without widening
    // it. For example, the Menu tip sits 8dp in, 2dp down and is 220dp wide.
    Box(
        modifier = Modifier
            .padding(start = tip.offset.x, top = tip.offset.y)
            .width(tip.width)
            .background(LocalAppColors.current.accent, RoundedCornerShape(8.dp))
            .clickable { onTap() }
            .padding(12.dp),
    ) {
        Text(stringResource(tip.messageResId), color = Color.White, fontSize = 14.sp)
    }
}
