/*
 * Renders one calendar row inside a lazy list. It looks up the item at itemIndex in the given
 * state and makes the whole row clickable, so a tap reports that index. It then tells
 * DescriptionText whether this row is the selected one.
 */
package app.calendar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun LazyItemScope.CalendarItemList(
    itemIndex: Int,
    onDayClick: (Int) -> Unit,
    coroutineScope: CoroutineScope,
    listState: LazyListState,
    calendarState: CalendarState
) {
    val mod = Modifier
        .fillMaxWidth()
        .heightIn(min = 52.dp)
    // itemIndex must lie within items, otherwise this lookup throws.
    val day = calendarState.items.get(itemIndex)
    val mod1 = mod.clickable(
        enabled = true,
        onClick = {
            onDayClick(itemIndex)
        }
    )
    // True only for the row whose index equals selectedIndex; for example, selectedIndex 2 marks
    // only row 2.
    val calendarItemListStateArg = calendarState.selectedIndex == itemIndex
    app.calendar.DescriptionText(mod1.padding(24.dp, 0.dp), day, calendarItemListStateArg)
    // Divider between rows, none after the last one
    if (itemIndex != calendarState.items.lastIndex) {
        Divider()
    }

}
