package app.calendar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors

/** Scrolls the calendar's list so that the entry at [index] comes first. */
internal suspend fun LazyListState.scrollToIndex(index: Int) = scrollToItem(index)

/** A calendar entry's two lines; the selected entry's in bold. */
@Composable
internal fun DescriptionText(modifier: Modifier, item: CalendarItem, selected: Boolean) {
    val weight = if (selected) FontWeight.Bold else FontWeight.Normal
    Column(modifier) {
        Text(item.topText, color = LocalAppColors.current.text, fontSize = 16.sp, fontWeight = weight)
        if (item.bottomText.isNotEmpty()) Text(item.bottomText, color = LocalAppColors.current.text, fontSize = 13.sp, fontWeight = weight)
    }
}
