/*
 * Draws the schedule's top bar from a TopBarState. TopBarCenterBox is given the title, a menu
 * button and a single filter action, and its content slot stacks the title over an optional
 * subtitle, with a thin loading line along the bottom edge. Taps go straight to the two callbacks,
 * and a null title becomes an empty string in both places.
 */
package app.support2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.teamheader.TopBarState
import app.ui.content.FilterActionButton
import app.ui.content.MenuButton
import app.ui.theme.TitleTextColor
import app.ui.topbar.TopBarCenterBox

/** The schedule's bar: its date or week title over the filter summary, the filter action, and a line while loading. */
@Composable
fun renderToolbar(state: TopBarState, onMenuTap: () -> Unit, onScheduleFilterTap: () -> Unit) =
    TopBarCenterBox(state.title.orEmpty(), { MenuButton(onMenuTap) }, listOf({ FilterActionButton(onScheduleFilterTap) }), {
        Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(state.title.orEmpty(), color = TitleTextColor, fontSize = 18.sp, fontWeight = FontWeight.Medium, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // The subtitle line appears only when a subtitle is given, at 80% alpha of the title
            // colour, and stays on one line with an ellipsis like the title.
            state.subtitle?.let { Text(it, color = TitleTextColor.copy(alpha = 0.8f), fontSize = 12.5.sp, maxLines = 1, overflow = TextOverflow.Ellipsis) }
        }
        if (state.isLoading) {
            // This is a 2 dp indeterminate line pinned to the bar's bottom edge, shown for as long
            // as isLoading is true.
            LinearProgressIndicator(Modifier.fillMaxWidth().height(2.dp).align(Alignment.BottomCenter), color = TitleTextColor)
        }
    })
