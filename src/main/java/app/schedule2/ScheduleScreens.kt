/*
 * Draws the schedule screen in Compose. ScheduleScreen reads the view model's state and tip flows
 * and shows a delayed loading placeholder while loading. Otherwise it reports the top bar state
 * upward, passes the screen state and view-model callbacks to GameFilterBar, and then draws the
 * tips row. GameFilterBar stacks the calendar bar, then either an empty-state message or an
 * optional top ad plus a lazy list filled by scheduleItems, then an optional bottom ad. It also
 * scrolls the list to state.scrollToIndex. WeekHeader and SectionHeader build header rows, and
 * isPlaceholder sorts rows by type.
 */
package app.schedule2

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ads.AdBanner
import com.selterex.domain.model.ads.AdType
import app.teamheader.TopBarState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import app.calendar.CalendarBar
import app.common.EmptyState
import app.components.ActionButton
import app.theme.LocalAppColors
import app.tips.TipsRow
import app.ui.ViewModelLifecycleEffect
import com.selterex.domain.model.ads.AdScreen
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlinx.coroutines.delay

/**
 * Loading placeholder: a full-size background with a 52dp header-coloured strip, and a spinner
 * that appears only after a delay.
 */
@Composable
fun showWaitingScreen() {
    // Kept with remember, so it survives recomposition but resets to false if this composable
    // leaves composition and comes back.
    var showing by remember { mutableStateOf(false) }

    Box(
        modifier = Modifier.background(LocalAppColors.current.background).fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .background(LocalAppColors.current.header)
        )
        if (showing) {
            // The 84dp top padding places the spinner 32dp below the 52dp header strip (84 − 52 =
            // 32).
            CircularProgressIndicator(
                modifier = Modifier.padding(top = 84.dp).size(32.dp),
                color = LocalAppColors.current.accent,
                strokeWidth = 3.dp,
                trackColor = Color.Transparent,
                strokeCap = StrokeCap.Butt
            )
        } else {
            // The spinner only shows once loading has taken a while.
            LaunchedEffect(Unit) {
                // 8_000 ms is 8 seconds. If loading ends first, the placeholder leaves composition
                // and this coroutine is cancelled before it sets showing.
                delay(8_000)
                showing = true
            }
        }
    }
}

/**
 * Only the top banner receives onAdHidden and a position; the bottom banner is built without
 * either.
 */
@Composable
fun GameFilterBar(
    state: ScreenState,
    screenName: () -> String,
    onGameTap: (Int) -> Unit,
    onDateSelected: (Int) -> Unit,
    onAlarmTap: (Int) -> Unit,
    onTeamTap: (Int) -> Unit,
    onClearFilters: () -> Unit,
    onAdHidden: () -> Unit
) {
    // The initial index applies only when the state is first created. Later changes to
    // scrollToIndex reach the list through the LaunchedEffect at the end.
    val listState = rememberLazyListState(state.scrollToIndex ?: 0)
    // The padding comes before the background, so each item's rounded surface is inset 6dp on both
    // sides rather than running edge to edge.
    val itemModifier = Modifier
        .padding(horizontal = 6.dp)
        .background(LocalAppColors.current.surface, RoundedCornerShape(4.dp))
        .fillMaxWidth()
        .wrapContentHeight()
    val calendar = state.calendarState

    Column(
        modifier = Modifier.background(LocalAppColors.current.background).fillMaxSize()
    ) {
        CalendarBar(calendar, onDateSelected)

        val emptyMessage = state.emptyState
        val banner = state.bannerPosition
        // A non-null empty state replaces both the top banner and the list, but the bottom banner
        // below can still show.
        if (emptyMessage != null) {
            Column {
                EmptyState(emptyMessage, null)
                if (state.showClearFilterLink) {
                    ActionButton(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(horizontal = 24.dp, vertical = 8.dp),
                        text = "Clear Filters",
                        onClick = onClearFilters,
                        fontSize = 16.sp
                    )
                }
            }
        } else {
            (banner as? TopBanner)?.let { topBanner ->
                AdBanner(
                    type = AdType.Banner,
                    screen = AdScreen.Schedule(screenName()),
                    position = topBanner.position,
                    onHidden = { onAdHidden() }
                )
            }
            // weight(1f) lets the list take the height left between the calendar and any bottom
            // banner.
            LazyColumn(
                modifier = Modifier.animateContentSize().fillMaxWidth().weight(1f),
                state = listState
            ) {
                scheduleItems(state, itemModifier, onGameTap, onAlarmTap, screenName, onTeamTap)
            }
        }

        if (banner is BottomBanner) {
            AdBanner(
                type = AdType.Banner,
                screen = AdScreen.Schedule(screenName())
            )
            // Reserves the system navigation bar's height so the bottom ad is not drawn under it.
            Spacer(Modifier.navigationBarsPadding())
        }
    }

    // Keep the list position in sync with the selected calendar entry.
    LaunchedEffect(state.scrollToIndex, calendar?.selectedIndex) {
        // Keying on the calendar selection as well means choosing a date scrolls again even when
        // the index itself has not changed. A null index skips scrolling, and scrollToItem jumps
        // without animation.
        state.scrollToIndex?.let { listState.scrollToItem(it) }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ScheduleScreen(
    viewModel: ScheduleViewModel,
    onTopBarStateChange: (TopBarState) -> Unit,
    onShowTeamList: () -> Unit,
    onGameTap: (Int) -> Unit,
    onAlarmTap: (Int) -> Unit
) {
    ViewModelLifecycleEffect(viewModel)
    val state = viewModel.state.collectAsState().value

    // The early return means that, while loading, the tip flow is not collected and
    // onTopBarStateChange is not called.
    if (state.showLoadingState) {
        showWaitingScreen()
        return
    }

    val tip = viewModel.tip.collectAsState().value
    // This runs during composition, so the callback receives the top bar state again on every
    // recomposition, not only when it changes.
    onTopBarStateChange(state.topBarState)

    // A null overscroll configuration turns off the overscroll effect for the list inside
    // GameFilterBar.
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        GameFilterBar(
            state = state.screenState,
            screenName = { viewModel.screenName },
            onGameTap = onGameTap,
            onDateSelected = viewModel::onDateSelected,
            onAlarmTap = onAlarmTap,
            onTeamTap = { onShowTeamList() },
            onClearFilters = viewModel::onClearFilters,
            onAdHidden = viewModel::onAdHidden
        )
    }

    // Emitted as a sibling after GameFilterBar, so where it appears depends on the layout that
    // calls ScheduleScreen.
    TipsRow(tip, viewModel::onTipTapped)
}

/**
 * Header row: a localized bye label fills the free width, a divider follows, and then the week
 * text at a fixed weekWidth. An 8dp spacer is added below when showBottomSpacer is set.
 */
@Composable
fun WeekHeader(
    modifier: Modifier,
    innerModifier: Modifier,
    week: String,
    showBottomSpacer: Boolean,
    weekWidth: Dp
) {
    Column(
        modifier = modifier
    ) {
        // IntrinsicSize.Min sets the row's height from its tallest text, so the vertical divider
        // stretches only to that height.
        Row(
            modifier = innerModifier.height(IntrinsicSize.Min).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.bye),
                modifier = Modifier.weight(1f).padding(8.dp),
                color = LocalAppColors.current.text,
                fontSize = 18.sp
            )

            VerticalDivider(
                modifier = Modifier.padding(vertical = 8.dp),
                thickness = 1.dp,
                color = LocalAppColors.current.divider
            )

            Text(
                text = week,
                modifier = Modifier.padding(start = 8.dp).width(weekWidth),
                color = LocalAppColors.current.text,
                fontSize = 12.5.sp,
                fontWeight = FontWeight.Light
            )
        }

        if (showBottomSpacer) {
            Spacer(Modifier.height(8.dp))
        }
    }
}

/**
 * The outer modifier goes on the column and innerModifier on the text, which gets 8dp padding on
 * every side. An 8dp spacer is added below when showBottomSpacer is set.
 */
@Composable
fun SectionHeader(
    modifier: Modifier,
    innerModifier: Modifier,
    showBottomSpacer: Boolean,
    text: String
) {
    Column(
        modifier = modifier
    ) {
        Text(
            text = text,
            modifier = innerModifier.padding(horizontal = 8.dp, vertical = 8.dp),
            color = LocalAppColors.current.text,
            fontSize = 18.sp
        )

        if (showBottomSpacer) {
            Spacer(Modifier.height(8.dp))
        }
    }
}

/**
 * Returns true for a null row and for any of the four listed row types, and false for every other
 * ScheduleRow.
 */
fun isPlaceholder(row: ScheduleRow?): Boolean {
    return row == null || row is TeamsOnBye || row is ByeWeekBanner || row is GameItem || row is ScheduleItem
}
