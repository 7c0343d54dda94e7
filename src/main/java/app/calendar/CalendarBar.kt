/*
 * Draws the calendar strip as a horizontal lazy row on the header color and reports a tapped
 * entry's index through onDateSelected.
 */
package app.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors

/** The row of days (or weeks) above the scores list; the selected one is marked and kept in view. */
@Composable
fun CalendarBar(state: CalendarState?, onDateSelected: (Int) -> Unit) {
    // A null state or an empty list draws nothing.
    if (state == null || state.items.isEmpty()) return
    val colors = LocalAppColors.current
    // Starts two entries before the selected one so that it is not at the left edge: a selected 5
    // starts at 3, and 0 or 1 start at 0. This applies only when the state is first remembered.
    val listState = rememberLazyListState((state.selectedIndex - 2).coerceAtLeast(0))
    LaunchedEffect(state.selectedIndex) {
        // Runs again whenever the selected index changes, and only for an index inside the list.
        if (state.selectedIndex in state.items.indices) DelayedSelectionSync(state, listState)
    }
    LazyRow(modifier = Modifier.fillMaxWidth().background(colors.header), state = listState) {
        itemsIndexed(state.items, key = { _, item -> item.key }) { index, item ->
            val selected = index == state.selectedIndex
            Column(
                modifier = Modifier
                    .clickable { onDateSelected(index) }
                    .background(if (selected) colors.accent else colors.header)
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(item.topText, color = colors.text, fontSize = 12.sp, fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
                // The second line is left out when its text is empty.
                if (item.bottomText.isNotEmpty()) Text(item.bottomText, color = colors.text, fontSize = 14.sp)
            }
        }
    }
}
