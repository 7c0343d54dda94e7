/*
 * Draws a top bar as a Surface in the given colour, with an optional shadow, holding a
 * fixed-height box in which TopBarContent places the navigation icon, the actions and a one-line
 * title. topBar is topBarWithActions with an empty action list. topBar has no default for
 * elevated, while topBarWithActions defaults to a shadow.
 */
package app.ui.toolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors
import app.ui.content.TopBarContent
import app.ui.theme.TitleTextColor
import app.ui.topbar.TopBarHeight

/** A top bar in the header colour: [navigationIcon] at the start and [title] in the middle. */
@Composable
fun topBar(
    navigationIcon: @Composable () -> Unit,
    title: String,
    centered: Boolean,
    elevated: Boolean,
    color: Color = LocalAppColors.current.header,
) = topBarWithActions(navigationIcon, title, centered, emptyList(), elevated, color)

/** As [topBar], with [actions] at the end. */
@Composable
fun topBarWithActions(
    navigationIcon: @Composable () -> Unit,
    title: String,
    centered: Boolean,
    actions: List<@Composable RowScope.() -> Unit>,
    elevated: Boolean = true,
    color: Color = LocalAppColors.current.header,
) {
    // The surface's contentColor and the Text's own colour are both TitleTextColor, so the title
    // keeps that colour whatever colour the surface has.
    Surface(
        color = color,
        contentColor = TitleTextColor,
        shadowElevation = if (elevated) 4.dp else 0.dp,
    ) {
        // statusBarsPadding comes before height, so the bar's content is TopBarHeight (56 dp) tall
        // beneath the status bar inset rather than 56 dp including it.
        Box(Modifier.fillMaxWidth().statusBarsPadding().height(TopBarHeight)) {
            TopBarContent(actions, navigationIcon) {
                // When centered, the text fills the width and is centre-aligned; otherwise it
                // starts at the left. A long title is cut to one line with an ellipsis.
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth().align(if (centered) Alignment.Center else Alignment.CenterStart),
                    color = TitleTextColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = if (centered) TextAlign.Center else TextAlign.Start,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}
