/*
 * Builds the game detail screen in Jetpack Compose. GameRoute collects the nullable game state,
 * tip state and ads flag from GameDetailViewModel. Until the game state arrives it shows a loading
 * indicator; after that it composes AdBanner, GameContent and the tips row, and sends user events
 * to the view model and to the caller's callbacks. GameContent stacks the header (with an optional
 * football field), a tab row, a pager with one GameTabPage per tab, and a footer banner ad, and
 * reports each page change. While ads are on, AdBanner renders the share image into a hosted view
 * and, through DelayedCallback, gives the captured bitmap to the view model 300 ms later.
 */
package app.game

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ads.AdFormat
import app.ads.AdPlacement
import app.ads.BannerAd
import app.capture.ViewCapturer
import app.football.FootballField
import app.header.ui.GameHeader
import app.player.PlayerDetailsKey
import app.ui.ViewModelLifecycleEffect as ObserveLifecycle
import app.share.ShareImageContent
import app.tabs.PagerTabs
import topbar.TopBarState
import app.theme.LocalAppColors
import app.tips.TipsRow as CursorOccurrences
import app.ui.common.ColorBlock
import app.notification.ui.LoadingIndicator
import app.notification.ui.rememberListScrollState as rememberVerticalScrollState
import app.notification.ui.verticalScrollWithIndicator as verticalScrollable
import app.util.indexOfOrNull
import app.widgets.GamePager
import androidx.lifecycle.ViewModelProvider as GameInjuriesViewModel
import androidx.lifecycle.ViewModelProvider as GameLineupViewModel
import androidx.lifecycle.ViewModelProvider as GameMatchupViewModel
import androidx.lifecycle.ViewModelProvider as GameOddsViewModel
import androidx.lifecycle.ViewModelProvider as GamePenaltiesViewModel
import androidx.lifecycle.ViewModelProvider as GamePlaysViewModel
import androidx.lifecycle.ViewModelProvider as GameScoresViewModel
import androidx.lifecycle.ViewModelProvider as GameStatsViewModel
import com.selterex.app.model.OffsetDp
import app.settings.GameViewModel as GameInstanceProvider
import com.selterex.domain.model.ads.AdScreen
import com.selterex.domain.response.LegendKey as LegendType

/**
 * Game header (with the football field when present), tab row, pager of game tabs and a banner ad.
 */
@Composable
fun GameContent(
    state: GameState,
    onScroll: (Offset) -> Unit,
    onTeamTap: (String) -> Unit,
    onGameTap: (String) -> Unit,
    onLegendTap: (LegendType, String) -> Unit,
    onPageChange: (Int) -> Unit,
    onBaseballPlayDetailsTap: (String, String) -> Unit,
    onPlayerTap: (PlayerDetailsKey) -> Unit,
    leftLogoPosition: (OffsetDp) -> Unit,
    gameProvider: () -> GameInstanceProvider,
    matchupFactory: () -> GameMatchupViewModel.Factory,
    oddsFactory: () -> GameOddsViewModel.Factory,
    playsFactory: () -> GamePlaysViewModel.Factory,
    scoresFactory: () -> GameScoresViewModel.Factory,
    statsFactory: () -> GameStatsViewModel.Factory,
    lineupFactory: () -> GameLineupViewModel.Factory,
    injuriesFactory: () -> GameInjuriesViewModel.Factory,
    penaltiesFactory: () -> GamePenaltiesViewModel.Factory,
) {
    // The connection is remembered without keys, so it keeps the onScroll passed on first
    // composition; a different lambda passed later is not picked up.
    val scrollConnection = remember { GameScrollConnection(onScroll) }
    // Maps the tabs to their GameTab values and looks up the requested initial tab; when that
    // lookup yields null, the pager starts on the first page. For example, with tabs [Matchup,
    // Plays, Stats] and initialTab Plays, the pager opens on page 1.
    val initialPage = state.tabs.map { it.gameTab }.indexOfOrNull(state.initialTab) ?: 0
    // initialPage is only read when the pager state is first created. The page count lambda reads
    // state.tabs.size each time it is called, so the number of pages follows the current tab list.
    val pagerState = rememberPagerState(initialPage = initialPage) { state.tabs.size }
    // Keyed on the current page, so the effect restarts on every page change and reports the new
    // index. It also runs once on entry, reporting the initial page.
    LaunchedEffect(pagerState.currentPage) {
        onPageChange(pagerState.currentPage)
    }
    // The column fills the screen. The pager's weight(1f) gives it the height left over after the
    // header, tabs and banner.
    Column(
        modifier = Modifier
            .background(LocalAppColors.current.background)
            .fillMaxSize(),
    ) {
        // With a football field, header and field scroll together; otherwise only the header is shown.
        state.footballFieldState?.let { footballFieldState ->
            Column(
                modifier = Modifier
                    .nestedScroll(scrollConnection)
                    .verticalScrollable(rememberVerticalScrollState(), true, true),
            ) {
                // In this branch the header sits inside the nested-scroll column, so it scrolls
                // together with the field below it.
                GameHeader(
                    state = state.gameHeaderState,
                    onTeamTap = onTeamTap,
                    leftLogoPosition = leftLogoPosition,
                )
                // Fixed 30 dp strip across the full width, drawn under the header only when
                // footballFieldState is non-null.
                FootballField(
                    modifier = Modifier.fillMaxWidth().height(30.dp),
                    state = footballFieldState,
                )
            }
        } ?: GameHeader(
            modifier = Modifier,
            state = state.gameHeaderState,
            onTeamTap = onTeamTap,
            leftLogoPosition = leftLogoPosition,
        )
        // Tabs become scrollable only above three entries. With 4 tabs they scroll; with 3 or
        // fewer they do not.
        PagerTabs(
            tabs = state.tabs,
            pagerState = pagerState,
            isScrollable = state.tabs.size > 3,
        )
        // The page index is always below state.tabs.size because the pager state's page count
        // comes from that size, so state.tabs[page] stays in range.
        GamePager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth().weight(1f),
        ) { page ->
            GameTabPage(
                state = state,
                gameTab = state.tabs[page].gameTab,
                pagerState = pagerState,
                onScroll = onScroll,
                onPlayerTap = onPlayerTap,
                onGameTap = onGameTap,
                onLegendTap = onLegendTap,
                onBaseballPlayDetailsTap = onBaseballPlayDetailsTap,
                gameProvider = gameProvider,
                matchupFactory = matchupFactory,
                oddsFactory = oddsFactory,
                playsFactory = playsFactory,
                scoresFactory = scoresFactory,
                statsFactory = statsFactory,
                lineupFactory = lineupFactory,
                injuriesFactory = injuriesFactory,
                penaltiesFactory = penaltiesFactory,
            )
        }
        // Composed last in the column, so the footer ad sits below the pager.
        BannerAd(
            format = AdFormat.Banner,
            placement = AdPlacement.Footer,
            screen = AdScreen.Game,
        )
    }
}

/**
 * Screen entry point that binds GameDetailViewModel to GameContent and adapts the view model's
 * handlers to its callbacks.
 */
@Composable
fun GameRoute(
    viewModel: GameDetailViewModel,
    onTopBarStateChange: (TopBarState) -> Unit,
    onTeamTap: (String) -> Unit,
    onGameTap: (String) -> Unit,
    onPlayerTap: (PlayerDetailsKey) -> Unit,
    onBaseballPlayDetailsTap: (String, String) -> Unit,
    onLegendTap: (LegendType, String) -> Unit,
) {
    // Called on every composition, before the state is read, including while the game state is
    // still null.
    ObserveLifecycle(viewModel)
    // A null state means the game has not loaded yet; the branch below shows LoadingIndicator in
    // that case.
    val state by viewModel.state.collectAsState()
    state?.let { gameState ->
        val occurrences by viewModel.tipState.collectAsState()
        val showAds by viewModel.showAds.collectAsState()
        // Called during composition, so the top bar receives the current state again on every
        // recomposition of this block.
        onTopBarStateChange(gameState.topBarState)
        // Bitmaps captured by AdBanner go to viewModel::shareImage together with the context.
        AdBanner(
            state = gameState,
            showAds = showAds,
            onResult = viewModel::shareImage,
        )
        // Team taps first notify the view model and then call the caller's onTeamTap. The other
        // taps go straight to the caller, and scroll, page and factory calls go to the view model.
        GameContent(
            state = gameState,
            onScroll = viewModel::onScroll,
            onTeamTap = { team ->
                viewModel.onTeamTapped(team)
                onTeamTap(team)
            },
            onGameTap = onGameTap,
            onLegendTap = onLegendTap,
            onPageChange = viewModel::onPageChanged,
            onBaseballPlayDetailsTap = onBaseballPlayDetailsTap,
            onPlayerTap = onPlayerTap,
            leftLogoPosition = viewModel::leftLogoPosition,
            gameProvider = viewModel::gameProvider,
            matchupFactory = viewModel::matchupFactory,
            oddsFactory = viewModel::oddsFactory,
            playsFactory = viewModel::playsFactory,
            scoresFactory = viewModel::scoresFactory,
            statsFactory = viewModel::statsFactory,
            lineupFactory = viewModel::lineupFactory,
            injuriesFactory = viewModel::injuriesFactory,
            penaltiesFactory = viewModel::penaltiesFactory,
        )
        // Composed after GameContent with the collected tip state; taps on a tip go to
        // viewModel.onTipTapped.
        CursorOccurrences(occurrences, viewModel::onTipTapped)
    }
        ?: LoadingIndicator(null, "Loading")
}

/**
 * When [showAds] is set, hosts the captured view and after a short delay passes its bitmap to [onResult].
 */
@Composable
fun AdBanner(
    state: GameState,
    showAds: Boolean,
    onResult: (Bitmap, Context) -> Unit,
) {
    // Read outside the if, and this is the context later handed to onResult along with the bitmap.
    val context = LocalContext.current
    if (showAds) {
        // Renders the share image for the current game state; this is the content the capturer
        // turns into a view.
        val content: @Composable () -> Unit = { ShareImageContent(state) }
        val captureContext = LocalContext.current
        // Remembered without keys, so a single capturer lives as long as this branch stays in
        // composition.
        val capturer = remember { ViewCapturer(captureContext) }
        // The factory runs once per AndroidView instance and creates the hosted view that is later
        // captured.
        AndroidView(factory = { capturer.createView(content) })
        // Bound reference that DelayedCallback calls only after its delay, so the bitmap comes
        // from the view as it is 300 ms after launch.
        val capture = capturer::capture
        // Square block half the screen width in the background color. For example, on a 360 dp
        // wide screen it is 180 dp.
        ColorBlock(
            size = (LocalConfiguration.current.screenWidthDp / 2).dp,
            color = LocalAppColors.current.background,
        )
        // Keyed on Unit, so it runs once while showAds stays true. If showAds turns false and then
        // true again, the branch re-enters composition and the capture runs again. If the branch
        // leaves composition during the delay, the coroutine is cancelled and onResult is not
        // called.
        LaunchedEffect(Unit) {
            DelayedCallback(onResult, capture, context)
        }
    }
}
