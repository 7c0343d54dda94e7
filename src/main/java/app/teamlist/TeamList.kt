/*
 * Builds the team list screen. TeamListScreen collects the view model's list state and search
 * stage and hands them to TeamListBody, which stacks an optional search field, the scrolling list
 * and a banner ad. TeamItem draws one TeamRow per item through TeamListItems, adds one trailing
 * item, and returns to the top after the search label changes. The view model is registered as a
 * lifecycle observer while the screen stays composed.
 */
package app.teamlist

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.teamheader.AlarmState
import com.selterex.domain.model.ads.AdScreen
import com.selterex.domain.model.ads.AdType
import app.ads.AdBanner

@Composable
fun TeamItem(
    modifier: Modifier,
    state: TeamListState,
    search: TeamListStage?,
    onTeamTap: (Int) -> Unit,
    onAlarmTap: (AlarmState) -> Unit,
) {
    // Remembered across recompositions, so the delayed reset and the LazyColumn act on the same
    // scroll position.
    val listState = rememberLazyListState()

    // Return to the top of the list while a search query is active.
    if (!search?.searchLabel.isNullOrBlank()) {
        // Keyed on the label, so each new non-blank label restarts the delayed reset; a null or
        // blank label launches nothing.
        LaunchedEffect(search?.searchLabel) {
            DelayedScrollReset(listState).run()
        }
    }

    LazyColumn(
        modifier = modifier,
        state = listState
    ) {
        // The row count comes from state.items, and TeamListItems indexes the same list, so each
        // index from 0 to size - 1 has an item.
        items(state.items.size, itemContent = TeamListItems(state, onTeamTap, onAlarmTap).content)
        // One extra item follows the rows, so the list holds items.size + 1 entries, for example 4
        // for three teams.
        item(content = TeamListLoadingItem)
    }
}

@Composable
fun TeamListBody(
    state: TeamListState,
    search: TeamListStage?,
    onTeamTap: (Int) -> Unit,
    onSearch: (String) -> Unit,
    onAlarmTap: (AlarmState) -> Unit,
) {
    Column(
        modifier = Modifier
            .background(
                color = AppColors.current.background,
                shape = RectangleShape
            )
    ) {
        search?.let {
            SearchField(it, onSearch = onSearch)
        }

        // weight(1f) gives the list the height left after the search field and the banner, which
        // keeps the banner at the bottom.
        TeamItem(
            modifier = Modifier.weight(1f),
            state = state,
            search = search,
            onTeamTap = onTeamTap,
            onAlarmTap = onAlarmTap
        )

        AdBanner(type = AdType.Banner, screen = AdScreen.TeamList)
    }
}

@Composable
fun TeamListScreen(
    viewModel: TeamListViewModel,
    onTeamTap: (Int) -> Unit,
    onAlarmTap: (AlarmState) -> Unit,
) {
    viewModel.ObserveLifecycle()

    // Each collected flow triggers recomposition of the body whenever it emits a new value.
    val state by viewModel.listState.collectAsState()
    val search by viewModel.searchFlow.collectAsState()

    TeamListBody(
        state = state,
        search = search,
        onTeamTap = onTeamTap,
        onSearch = viewModel::onSearch,
        onAlarmTap = onAlarmTap,
    )

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // The observer is added when the lifecycle or view model changes and removed on dispose, so an
    // old registration does not stay attached after the screen leaves or the keys change.
    DisposableEffect(lifecycle, viewModel) {
        lifecycle.addObserver(viewModel)
        onDispose { lifecycle.removeObserver(viewModel) }
    }
}

@Composable
fun TeamRow(
    item: Item,
    showLogo: Boolean,
    onTeamTap: (Int) -> Unit,
    onAlarmTap: (AlarmState) -> Unit,
) {
    // Tapping anywhere on the row reports the team id.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable { onTeamTap(item.teamId) }
            .padding(start = 16.dp, top = 2.dp, end = 8.dp, bottom = 2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showLogo) {
            // The logo size is derived from 22sp, so it follows the user's font scale like the
            // text.
            val logoSize = with(LocalDensity.current) { 22.sp.toDp() }
            when (val logo = item.logoResource) {
                // A missing logo leaves a spacer of the same size and padding, so names stay
                // aligned with rows that have logos.
                null -> Spacer(modifier = Modifier.padding(end = 8.dp).size(logoSize))
                else -> Image(
                    painter = painterResource(logo),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 8.dp).size(logoSize),
                )
            }
        }

        // The name gets 17sp with a 13sp minimum, and weight(1f) gives it the width left after the
        // logo and the buttons.
        TeamDisplayName(
            teamName = item.teamName,
            modifier = Modifier.weight(1f),
            fontSize = 17.sp,
            minFontSize = 13.sp,
            lineHeight = 16.5.sp
        )

        FavoriteIndicator(item.favoriteState)

        AlarmButton(
            state = item.alarmState,
            onTap = onAlarmTap
        )

        // Only one of the two buttons is shown per row; the state of the other is ignored.
        if (item.showApparel) {
            ApparelButton(state = item.apparelState)
        } else {
            TicketButton(state = item.ticketState)
        }
    }
}
