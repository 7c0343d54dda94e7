package app.support2

import androidx.compose.runtime.Composable
import app.teamheader.TopBarState
import app.ui.content.FilterActionButton
import app.ui.content.MenuButton
import app.ui.toolbar.topBarWithActions

/** The schedule's bar: its date or week title with the filter action. */
@Composable
fun renderToolbar(state: TopBarState, onMenuTap: () -> Unit, onScheduleFilterTap: () -> Unit) =
    topBarWithActions({ MenuButton(onMenuTap) }, state.title.orEmpty(), true, listOf({ FilterActionButton(onScheduleFilterTap) }))
