/*
 * Small Compose pieces for the team list's rows and search: a one-line team name, a favourite
 * star, an alarm bell, ticket and shop labels, and a scroll check. Each piece draws only from the
 * state it is given and passes taps back through callbacks, so the caller owns every change.
 * Colours come from LocalAppColors, which resolves only inside AppTheme.
 */
package app.teamlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.teamheader.AlarmState
import app.teamheader.FavoriteStatus
import app.theme.LocalAppColors
import app.ui.ViewModelLifecycleEffect
import app.ui.screens.ApparelState
import app.ui.screens.TicketState

/** The team list's search while it is open. */
data class TeamListStage(val searchLabel: String)

internal val AppColors = LocalAppColors

/**
 * Registers the view model as an observer of the screen's lifecycle while this is composed, so its
 * onResume refresh runs.
 */
@Composable
internal fun TeamListViewModel.ObserveLifecycle() = ViewModelLifecycleEffect(this)

@Composable
internal fun SearchField(stage: TeamListStage, onSearch: (String) -> Unit) {
    // The field shows only stage.searchLabel, so typed text appears only once onSearch leads to a
    // new stage.
    OutlinedTextField(
        value = stage.searchLabel,
        onValueChange = onSearch,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        singleLine = true,
    )
}

/** A team's name in one line, smaller when room is short. */
@Composable
internal fun TeamDisplayName(
    teamName: app.ui.text.TeamDisplayName,
    modifier: Modifier,
    fontSize: TextUnit,
    minFontSize: TextUnit,
    lineHeight: TextUnit,
) {
    // The size switch goes by character count, not measured width. A 23-character name gets
    // minFontSize and a 22-character one keeps fontSize; text that still does not fit ends in an
    // ellipsis.
    Text(
        text = teamName.text(false),
        modifier = modifier,
        color = AppColors.current.text,
        fontSize = if (teamName.name.length > 22) minFontSize else fontSize,
        lineHeight = lineHeight,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

@Composable
internal fun FavoriteIndicator(state: FavoriteStatus) {
    if (state.favorite) Text("★", modifier = Modifier.padding(horizontal = 6.dp), color = AppColors.current.accent, fontSize = 16.sp)
}

@Composable
internal fun AlarmButton(state: AlarmState, onTap: (AlarmState) -> Unit) {
    // A tap hands back the state as drawn, so the receiver sees whether the alarm was set before
    // the tap.
    Text(
        text = if (state.isSet) "🔔" else "🔕",
        modifier = Modifier.clickable { onTap(state) }.padding(8.dp),
        fontSize = 16.sp,
    )
}

@Composable
internal fun TicketButton(state: TicketState?) {
    if (state != null) Text("Tickets", modifier = Modifier.padding(8.dp), color = AppColors.current.accent, fontSize = 12.sp)
}

@Composable
internal fun ApparelButton(state: ApparelState?) {
    if (state != null) Text("Shop", modifier = Modifier.padding(8.dp), color = AppColors.current.accent, fontSize = 12.sp)
}

/**
 * True once the item at index has begun to scroll off. With index 2: first visible item 2 at
 * offset 0 gives false, offset 5 gives true, and first visible item 3 gives true.
 */
internal fun androidx.compose.foundation.lazy.LazyListState.isScrolledPast(index: Int): Boolean =
    firstVisibleItemIndex > index || (firstVisibleItemIndex == index && firstVisibleItemScrollOffset > 0)
