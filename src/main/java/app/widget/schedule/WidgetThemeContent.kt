/*
 * Lays out the whole widget as a full-size column on the surface colour. A primary-coloured header
 * row holds the state's title and refresh time, and the game list from WidgetContent sits beneath
 * it. The header texts come from state, and hasLiveGames is passed on to WidgetContent.
 */
package app.widget.schedule

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.background
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import appearance.HeaderState

/** The widget's frame: a header with the title and the refresh time over the game list. */
internal class WidgetThemeContent(
    val theme: HeaderState,
    val state: WidgetState,
    val hasLiveGames: Boolean,
    val holder: ScoresGlanceWidgetHolder,
) {
    @Composable
    operator fun invoke() {
        Column(modifier = GlanceModifier.fillMaxSize().background(GlanceTheme.colors.surface)) {
            Row(modifier = GlanceModifier.fillMaxWidth().background(GlanceTheme.colors.primary).padding(horizontal = 12.dp, vertical = 6.dp)) {
                // defaultWeight gives the title the space left over after the refresh time, so a
                // long title is cut to one line while the time stays whole.
                Text(
                    state.title,
                    modifier = GlanceModifier.defaultWeight(),
                    style = TextStyle(color = GlanceTheme.colors.onPrimary, fontSize = 14.sp, fontWeight = FontWeight.Bold),
                    maxLines = 1,
                )
                Text(state.refreshText, style = TextStyle(color = GlanceTheme.colors.onPrimary, fontSize = 11.sp), maxLines = 1)
            }
            // WidgetContent is built from the live-games flag, 1 and the state, then invoked at
            // once to draw the list under the header.
            WidgetContent(hasLiveGames, 1, state)()
        }
    }
}
