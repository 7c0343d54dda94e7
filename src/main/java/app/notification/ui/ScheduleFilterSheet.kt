/*
 * Draws the schedule filter sheet from two view-model flows: filterState supplies the list items,
 * and searchState decides whether a search field appears. Each user action goes back to the view
 * model: clearFilters, onSearch as text changes, and onItemTap for a row. The done button calls
 * the caller's onDismiss instead. Items are keyed so that rows keep their identity while the
 * filter changes. FilterRow marks a checked row with a banner background and a check icon.
 */
package app.notification.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.schedule.filter.FilterStateItem
import app.schedule.filter.RowItem
import app.schedule.filter.ScheduleFilterItem
import app.schedule.filter.ScheduleFilterViewModel
import app.schedule.filter.TeamRowItem
import app.theme.LocalAppColors
import com.sports.schedules.scores.basketball.women.wnba.R

/** The schedule filter sheet: a title with done and clear, the search field of college apps, then the view model's rows. */
object ScheduleFilterUi {
    @Composable
    @JvmStatic
    fun renderFilterDialog(viewModel: ScheduleFilterViewModel, onDismiss: () -> Unit) {
        // collectAsState().value reads the current value and subscribes to the flow, so every new
        // filter state recomposes the sheet.
        val state = viewModel.filterState.collectAsState().value
        val search = viewModel.searchState.collectAsState().value
        val colors = LocalAppColors.current
        Row(Modifier.fillMaxWidth().padding(start = 18.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.filter_show_games_for), Modifier.weight(1f), color = colors.text, fontSize = 18.sp)
            TextActionButton(Modifier, stringResource(R.string.action_clear), viewModel::clearFilters)
            TextActionButton(Modifier, stringResource(R.string.filter_done), onDismiss)
        }
        // A null search state removes the field entirely. Any non-null state shows it, with
        // search.search as its text.
        if (search != null) {
            OutlinedTextField(search.search, viewModel::onSearch, Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 10.dp), singleLine = true)
        }
        LazyColumn(Modifier.fillMaxWidth()) {
            // Keys come from key(): a row's id, or "header-" plus the header's label. LazyColumn
            // needs unique keys, so ids must not repeat and no two headers may share a label.
            // Items that are none of the three handled types render nothing.
            items(state.items, key = { it.key() }) { item ->
                when (item) {
                    is ScheduleFilterItem.HeaderItem -> Text(
                        item.label,
                        Modifier.background(colors.surface).fillMaxWidth().padding(horizontal = 18.dp, vertical = 6.dp),
                        color = colors.text, fontSize = 12.sp,
                    )
                    is RowItem -> FilterRow(item.label, item.isChecked) { viewModel.onItemTap(item) }
                    is TeamRowItem -> FilterRow(item.teamName.text(false), item.isChecked) { viewModel.onItemTap(item) }
                }
            }
        }
    }

    /**
     * Any other item type falls back to toString(), which then has to be unique within the list as
     * well.
     */
    private fun FilterStateItem.key(): String = when (this) {
        is RowItem -> id
        is TeamRowItem -> id
        is ScheduleFilterItem.HeaderItem -> "header-$label"
        else -> toString()
    }

    @Composable
    private fun FilterRow(label: String, checked: Boolean, onClick: () -> Unit) {
        val colors = LocalAppColors.current
        // Unchecked rows get an empty Modifier, so only checked rows are tinted.
        val highlight = if (checked) Modifier.background(colors.banner) else Modifier
        // The highlight and clickable come before the padding, so both the background and the tap
        // area cover the padded edges of the row.
        Row(
            Modifier.fillMaxWidth().then(highlight).clickable(onClick = onClick).padding(horizontal = 18.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(label, Modifier.weight(1f), color = colors.text)
            // The label's weight(1f) takes all leftover width, which pushes the check icon to the
            // row's end. The icon is drawn only for checked rows.
            if (checked) Icon(Icons.Filled.Check, "selected", Modifier.padding(start = 8.dp).size(20.dp), tint = colors.accent)
        }
    }
}
