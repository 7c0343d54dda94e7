/*
 * Compose helpers for a schedule filter dialog, a game stats screen, selectable list rows and an
 * inline ad slot. renderFilterDialog collects the filter and search flows from
 * ScheduleFilterViewModel and hands them, with view-model callbacks, to renderFilterHeader, which
 * draws a titled dialog holding a search field. renderFilterScreen collects GameStatsViewModel
 * state and either shows an empty message or delegates to renderFilterContent, which picks a stats
 * table, player stats or an empty title. renderExpandable and renderTapItem both go through
 * renderSelectableRow, and renderCheckIcon draws a check mark that is built once and then reused
 * from AppHelpers.cachedIcon.
 */
package app.notification.ui

import android.app.AppOpsManager
import android.content.Context
import android.os.Binder
import android.os.Build
import android.os.Process
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.ads.AdLoadState
import app.ads2.UniqueAdSlot
import ads.AdRequestFactory
import app.boxscore.GameStatsState
import app.boxscore.GameStatsViewModel
import app.nav.NavRoute
import app.schedule.filter.FilterStateItem
import app.schedule.filter.HeaderItem
import app.schedule.filter.RowItem
import app.schedule.filter.ScheduleFilterState
import app.schedule.filter.ScheduleFilterViewModel
import app.schedule.filter.TeamRowItem
import app.search.SearchState
import app.theme.AppColors
import app.ui.dialog.FilterDialogs
import app.ui.empty.EmptyStates
import app.support.AppHelpers
import app.ui.players.PlayerStatsViews
import app.ui.players.StatsTableEvent
import app.ui.shell.LocalAppTheme
import app.ui.stats.StatsTables
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.Protocol
import java.io.IOException
import java.util.Objects
import javax.xml.namespace.QName

object ScheduleFilterUi {
    const val MODE_ANY = 0
    const val MODE_ALL = 0
    const val MODE_NONE = 0

    @Composable
    @JvmStatic
    fun renderAdSlot(
        modifier: Modifier,
        uniqueAdSlot: UniqueAdSlot,
        heightDp: Int,
        width: NavRoute?,
        debugText: String,
        onAdEvent: (AdLoadState) -> Unit
    ) {
        val appTheme = LocalAppTheme.current
        val screenWidthDp = LocalConfiguration.current.screenWidthDp
        val density = LocalDensity.current
        val coroutineScope = rememberCoroutineScope()
        // The factory is remembered, so it is built only on the first composition from the theme's
        // ad services; later changes to appTheme do not rebuild it.
        val adRequestFactory = remember {
            val adServices = appTheme.adServices
            AdRequestFactory(adServices.adLoader, adServices.apiClient)
        }
        // A one-element array holds the latest load Job, so the update lambda and onDispose share
        // one mutable slot without the writes causing recomposition.
        val timeoutJob = remember { arrayOfNulls<Job>(1) }
        // Holds the most recent debugText, which is written on every update pass.
        val debugState = remember { mutableStateOf("") }

        // Keyed on slotId, so the pending load job is cancelled when the slot id changes or the
        // composable leaves composition.
        DisposableEffect(uniqueAdSlot.slotId) {
            onDispose { timeoutJob[0]?.cancel() }
        }
        // update runs after factory and again on later updates; each pass cancels the previous job
        // before starting a new load into the same FrameLayout, so at most one load per slot is
        // tracked.
        AndroidView(
            factory = { context ->
                FrameLayout(context).apply {
                    // Height is converted from dp to pixels with the current density, e.g.
                    // heightDp 50 at density 2.0 gives 100 px, while the width fills the parent.
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        with(density) { heightDp.dp.roundToPx() }
                    )
                }
            },
            modifier = modifier.fillMaxWidth().wrapContentHeight(),
            update = { frameLayout ->
                debugState.value = debugText
                timeoutJob[0]?.cancel()
                timeoutJob[0] = adRequestFactory.loadInto(
                    frameLayout,
                    uniqueAdSlot,
                    width,
                    screenWidthDp,
                    density,
                    coroutineScope,
                    onAdEvent
                )
            }
        )
    }

    @Composable
    @JvmStatic
    fun renderMessage(state: HeaderItem) {
        // Draws the header label as a full-width band on the surface color with 12sp normal-weight
        // text.
        val colors = AppColors.current

        Text(
            text = state.label,
            modifier = Modifier
                .background(colors.background.surface, RectangleShape)
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 18.dp, vertical = 6.dp),
            color = colors.text.primary,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal
        )
    }

    @Composable
    @JvmStatic
    fun renderExpandable(header: LazyItemScope, item: RowItem, onClick: (RowItem) -> Unit) {
        val selected = item.selected

        // Both the highlight and the check icon follow item.selected, and a tap hands the same
        // item back to onClick.
        renderSelectableRow(
            header = header,
            isSelected = selected,
            onFilterClick = { onClick(item) },
            content = {
                renderCheckIcon(this, item.selected)
            }
        )
    }

    @Composable
    @JvmStatic
    fun renderSelectableRow(
        header: LazyItemScope,
        isSelected: Boolean,
        padding: Float = 14f,
        onFilterClick: () -> Unit,
        content: @Composable RowScope.() -> Unit
    ) {
        var backgroundModifier = Modifier.fillMaxWidth()

        // The highlight background is added only for selected rows, and unselected rows keep a
        // plain full-width modifier.
        if (isSelected) {
            backgroundModifier = backgroundModifier.background(AppColors.current.background.highlight, RectangleShape)
        }
        // Running inside the LazyItemScope makes animateItem available, so the row animates its
        // placement when the list changes.
        header.run {
            Row(
                modifier = backgroundModifier
                    .clickable(onClick = { onFilterClick() })
                    .padding(horizontal = 18.dp, vertical = padding.dp)
                    .animateItem()
            ) {
                content()
            }
        }
    }

    @Composable
    @JvmStatic
    fun renderTapItem(row: LazyItemScope, state: TeamRowItem, isSelected: Boolean, onTap: (TeamRowItem) -> Unit) {
        // Teams with an image resource get 4dp of vertical padding instead of the default 14dp.
        val paddingDp = if (state.team.imageResource != null) 4f else 14f

        // The highlight comes from state.selected but the check icon comes from the isSelected
        // parameter, so the two are set independently by the caller.
        renderSelectableRow(row, state.selected, paddingDp, { onTap(state) }) {
            renderCheckIcon(this, isSelected)
        }
    }

    @Composable
    @JvmStatic
    fun renderFilterContent(
        state: GameStatsState,
        listState: F.e_2?,
        onToggle: (Int) -> Unit,
        onScroll: (Int) -> Unit,
        onPlayerTap: (Int) -> Unit,
        onLegendTap: (String, String) -> Unit
    ) {
        // This scope launches scrollToTop from the player stats callback, because that call must
        // run in a coroutine.
        val coroutineScope = rememberCoroutineScope()

        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The stepper is shown unless hideToggle is set, uses playerStatsEmptyText as its text
            // and sends taps to onToggle.
            if (!state.hideToggle) {
                AppHelpers.renderTapStepper(
                    Modifier.padding(vertical = 10.dp),
                    state.playerStatsEmptyText,
                    onToggle
                )
            }
            when {
                // Branches are tried in order: stat rows first, then a player team id, then an
                // empty title. If none match, nothing is drawn below the stepper.
                state.gameStatItems.isNotEmpty() -> {
                    StatsTables.renderStatsTable(
                        onScroll = onScroll,
                        rowAt = { state.gameStatItems[it] }
                    )
                }

                state.playerStatsTeamId != null -> {
                    // Keying on contentKey throws away the player stats subtree's remembered state
                    // whenever the key changes.
                    key(state.contentKey) {
                        PlayerStatsViews.renderPlayerStats(
                            state.playerStatsTeamId,
                            onScroll,
                            { coroutineScope.launch { PlayerStatsViews.scrollToTop(listState) } },
                            onEvent = { event: StatsTableEvent ->
                                when (event) {
                                    is StatsTableEvent.PlayerTap -> onPlayerTap(event.playerId)
                                    is StatsTableEvent.LegendTap -> onLegendTap(event.title, event.description)
                                }
                            }
                        )
                    }
                }

                state.emptyTitle != null -> {
                    EmptyStates.renderEmptyMessage(state.emptyTitle, null)
                }
            }
        }
    }

    @Composable
    @JvmStatic
    fun renderFilterScreen(
        viewModel: GameStatsViewModel,
        listState: F.e_2?,
        onScroll: (Int) -> Unit,
        onPlayerTap: (Int) -> Unit,
        onLegendTap: (String, String) -> Unit
    ) {
        // collectAsState makes this composable recompose on each new uiState emission.
        val uiState = viewModel.uiState.collectAsState().value
        val emptyState = uiState.emptyState

        // A non-null emptyState wins: it is converted with toInt, passed to renderEmptyMessage,
        // and the early return skips all other content.
        if (emptyState != null) {
            EmptyStates.renderEmptyMessage(emptyState.toInt(), null)
            return
        }

        // The stepper toggle is bound straight to the view model, while the scroll and tap
        // callbacks come from the caller.
        renderFilterContent(
            state = uiState,
            listState = listState,
            onToggle = viewModel::onToggle,
            onScroll = onScroll,
            onPlayerTap = onPlayerTap,
            onLegendTap = onLegendTap
        )
    }

    @Composable
    @JvmStatic
    fun renderFilterHeader(
        state: ScheduleFilterState,
        searchState: SearchState?,
        onDismiss: () -> Unit,
        onClearFilters: () -> Unit,
        onSearch: (String) -> Unit,
        onItemTap: (FilterStateItem) -> Unit
    ) {
        val listState = rememberLazyListState()
        // searchValue is null when there is no search state, and the text field then shows an
        // empty string.
        val searchValue = searchState?.search

        // Jump back to the top of the list whenever the search text changes
        LaunchedEffect(searchValue) {
            // The effect also runs on first composition and restarts for each new value, which
            // cancels any scroll still running.
            listState.scrollToItem(0)
        }
        // The dialog title is a string resource, and its body is a single-line editable field that
        // passes each edit to onSearch.
        FilterDialogs.renderTitledDialog(R.string.filter_show_games_for) {
            OutlinedTextField(
                value = searchValue ?: "",
                onValueChange = onSearch,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 10.dp),
                readOnly = false,
                singleLine = true
            )
        }
    }

    @Composable
    @JvmStatic
    fun renderFilterDialog(
        viewModel: ScheduleFilterViewModel,
        onDismiss: () -> Unit
    ) {
        // The filter and search flows are collected separately, so a change in either one
        // recomposes this dialog.
        val filterState = viewModel.filterState.collectAsState().value
        val searchState = viewModel.searchState.collectAsState().value

        // The clear, search and item-tap actions are bound to view-model methods, while dismissal
        // comes from the caller.
        renderFilterHeader(
            state = filterState,
            searchState = searchState,
            onDismiss = onDismiss,
            onClearFilters = viewModel::clearFilters,
            onSearch = viewModel::onSearch,
            onItemTap = viewModel::onItemTap
        )
    }

    @Composable
    @JvmStatic
    fun renderCheckIcon(rowScope: RowScope, isSelected: Boolean) {
        // Unselected rows draw nothing here, so the row has no trailing element.
        if (!isSelected) {
            return
        }
        // with(rowScope) is needed because align is a RowScope-only modifier, and it centers the
        // 20dp icon vertically.
        val iconModifier = with(rowScope) {
            Modifier
                .padding(start = 8.dp)
                .size(20.dp)
                .align(Alignment.CenterVertically)
        }
        // The vector is built on first use and stored in AppHelpers.cachedIcon, so later calls
        // reuse the same instance instead of rebuilding the path.
        val icon = AppHelpers.cachedIcon ?: run {
            val builder = ImageVector.Builder(
                name = "Filled.Check",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = false
            ).apply {
                // The path is drawn in a 24 by 24 viewport and filled black, and the tint passed
                // to Icon replaces that color when it is drawn.
                path(fill = SolidColor(Color.Black)) {
                    moveTo(9.0f, 16.17f)
                    lineTo(4.83f, 12.0f)
                    lineToRelative(-1.42f, 1.41f)
                    lineTo(9.0f, 19.0f)
                    lineTo(21.0f, 7.0f)
                    lineToRelative(-1.41f, -1.41f)
                    close()
                }
            }
            builder.build().also {
                AppHelpers.cachedIcon = it
            }
        }

        // The check is tinted with the theme's accent icon color, and its content description is
        // the literal "selected".
        Icon(
            imageVector = icon,
            contentDescription = "selected",
            modifier = iconModifier,
            tint = AppColors.current.icon.accent
        )
    }
}
