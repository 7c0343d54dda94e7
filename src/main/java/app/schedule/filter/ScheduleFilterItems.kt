package app.schedule.filter

import app.ui.text.TeamDisplayName
import kotlinx.collections.immutable.ImmutableList

/** What a row of the filter sheet stands for; the Java id classes are the ones with an id. */
interface ScheduleFilterItem {
    data object FavoriteTeamsItem : ScheduleFilterItem
    data object PollsItem : ScheduleFilterItem
    data class HeaderItem(val label: String) : ScheduleFilterItem, FilterStateItem
}

/** A row of the filter sheet. */
interface FilterStateItem

/** A checkable row: a conference, division, college division, the favourites or the polls. */
data class RowItem(
    val id: String,
    val label: String,
    val filterItem: ScheduleFilterItem,
    val isChecked: Boolean,
) : FilterStateItem

/** A team's checkable row, with its logo and favourite star. */
data class TeamRowItem(
    val id: String,
    val teamName: TeamDisplayName,
    val filterItem: ScheduleFilterItem,
    val isChecked: Boolean,
    val isFavorite: Boolean,
    val logo: Int?,
) : FilterStateItem

data class ScheduleFilterState(
    val items: ImmutableList<FilterStateItem>,
    val showTip: Boolean,
)
