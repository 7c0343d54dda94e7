/*
 * Provides the content lambda for an AnimatedContent whose state is a string. Each target string
 * is shown as centered, full-width title text of up to two lines at 18 sp.
 */
package app.ui.content

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.ui.theme.TitleTextColor

/**
 * animateEnterExit adds these 500 ms fades on top of the enclosing AnimatedContent's own
 * transition. The outgoing and incoming strings therefore cross-fade as the state changes.
 */
internal val AnimatedTextContent: @Composable AnimatedContentScope.(String) -> Unit = { targetState ->
    Text(
        text = targetState,
        modifier = Modifier
            .fillMaxWidth(1f)
            .animateEnterExit(
                enter = fadeIn(tween(500)),
                exit = fadeOut(tween(500)),
            ),
        color = TitleTextColor,
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
        lineHeight = 18.sp,
        maxLines = 2,
    )
}
