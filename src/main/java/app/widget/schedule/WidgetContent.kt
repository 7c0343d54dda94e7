/*
 * Renders the widget in two stages chosen by kind. Kind 0 collects the theme and widget state
 * flows from a ScoresGlanceWidgetHolder. It wraps the content in a GlanceTheme whose light and
 * dark colors are built from the theme state, then hands off to WidgetThemeContent. Other kinds
 * take a WidgetState and show either a "No games" message or a full-size lazy list of games. Each
 * branch casts subject, so its type must match the kind.
 */
package app.widget.schedule

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.material3.ColorProviders
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import app.theme.glance.widgetDarkColors
import app.theme.glance.widgetLightColors

/**
 * Kind 0 renders the themed root from a [ScoresGlanceWidgetHolder];
 * any other kind renders the game list from a [WidgetState].
 */
class WidgetContent(
    val hasLiveGames: Boolean,
    val kind: Int,
    val subject: Any,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                val holder = subject as ScoresGlanceWidgetHolder
                // collectAsState recomposes this content whenever the theme or state flow emits,
                // keeping the colors and games current.
                val themeState = holder.themeRepository.themeStateHolder.collectAsState().value
                val state = holder.state.collectAsState().value
                GlanceTheme(
                    colors = ColorProviders(
                        light = widgetLightColors(themeState),
                        dark = widgetDarkColors(themeState),
                    ),
                ) {
                    WidgetThemeContent(themeState, state, hasLiveGames, holder)()
                }
            }
            else -> {
                val state = subject as WidgetState
                // An empty list gets a padded placeholder in the theme's onTertiary color instead
                // of an empty LazyColumn.
                if (state.games.isEmpty()) {
                    Text(
                        "No games",
                        modifier = GlanceModifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 36.dp),
                        style = TextStyle(color = GlanceTheme.colors.onTertiary, fontSize = 14.sp),
                    )
                } else {
                    LazyColumn(modifier = GlanceModifier.fillMaxSize()) {
                        // hasLiveGames controls whether each list item shows status details.
                        GameListContent(state, hasLiveGames)(this)
                    }
                }
            }
        }
    }
}
