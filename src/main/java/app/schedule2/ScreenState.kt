/*
 * Screen content state. The items list, scroll target and clear-filter link have defaults: an
 * empty list, no scroll target and a hidden link. Calendar, empty state and banner position must
 * be passed explicitly.
 */
package app.schedule2

import app.calendar.CalendarState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class ScreenState(
    val items: ImmutableList<Any> = persistentListOf(),
    val calendarState: CalendarState?,
    val scrollToIndex: Int? = null,
    val emptyState: Int?,
    val showClearFilterLink: Boolean = false,
    val bannerPosition: BannerPosition?,
)
