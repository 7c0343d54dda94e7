/*
 * Adds the scores list's rows to a lazy list. Each entry of the screen state's items becomes a
 * game row, a section header, a week header, a spacer or an inline ad, and a fixed footer comes
 * after them. Row keys come from itemKey, so Compose can keep each row's state and scroll place
 * when the list is rebuilt.
 */
package app.schedule2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ads.AdBanner
import app.ads2.ExposureChangeCommand
import app.scores.ui3.ScoreItem
import com.selterex.domain.model.ads.AdScreen
import com.selterex.domain.model.ads.AdType

/** The rows of the scores list: day headers, games, byes and spacers. */
internal fun LazyListScope.scheduleItems(
    state: ScreenState,
    itemModifier: Modifier,
    onGameTap: (Int) -> Unit,
    onAlarmTap: (Int) -> Unit,
    screenName: () -> String,
    onTeamTap: (Int) -> Unit,
) {
    // Compose requires each key to be unique within the list. A HeaderItem's default key is
    // "header-" plus its label, so two headers with the same label must not appear together.
    items(state.items, key = { itemKey(it) }) { item ->
        when (item) {
            is GameItem -> ScoreItem(Modifier, itemModifier, item, true, { onGameTap(it.id) }, 76.dp) { onAlarmTap(it.toInt()) }
            is HeaderItem -> SectionHeader(Modifier.fillMaxWidth(), Modifier, false, item.label)
            is TeamsOnBye -> WeekHeader(itemModifier.padding(top = 8.dp), Modifier, item.teams, true, 120.dp)
            is ByeWeek -> WeekHeader(itemModifier.padding(top = 8.dp), Modifier, item.week, true, 120.dp)
            is SpacerItem -> Spacer(Modifier.height(item.height))
            is InlineAdItem -> AdBanner(AdType.Native, AdScreen.Schedule(screenName()), position = ExposureChangeCommand(item.index))
        }
    }
    // The footer always sits after every schedule row and always has the constant key "footer".
    item(key = "footer") { ItemContent() }
}

/**
 * Each known row type supplies its own key. Any other value falls back to its hashCode as text,
 * and for a data class that text changes whenever its fields change.
 */
private fun itemKey(item: Any): String = when (item) {
    is GameItem -> item.key
    is HeaderItem -> item.key
    is TeamsOnBye -> item.key
    is ByeWeekBanner -> item.key
    is ByeWeek -> item.key
    is SpacerItem -> item.key
    is InlineAdItem -> item.key
    else -> item.hashCode().toString()
}
