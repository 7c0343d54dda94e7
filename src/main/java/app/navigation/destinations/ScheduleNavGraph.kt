/*
 * Builds the app's navigation graph. buildScheduleGraph sets up a NavHost with fade transitions
 * and a tab holder, and registerScreens fills its builder with screen, sheet and dialog
 * destinations. Each destination pairs a route type or route string with content made from a
 * destination object. screen, sheetContent or dialogContent turn that object into the lambda shape
 * the graph helpers take. The tab holder and top-bar callback are shared by reference, so a tab
 * destination's write to the holder is seen by every other destination holding the same Ref.
 */
package app.navigation.destinations

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.DialogNavigatorDestinationBuilder
import androidx.navigation.get
import app.navigation.graph.composable
import app.navigation.graph.routeTypes
import app.navigation.sheets.sheet
import app.di.hiltViewModel
import app.dispatch.NavigatorAction
import app.promo.ui.PromoAlertDialog
import app.menu.MenuItem
import app.teamheader.TeamUpdate
import com.selterex.app.navigation.deepLinks
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import app.menu.MenuItem as NewsAndStatsTab
import app.teamheader.TopBarState
import com.selterex.app.navigation.Route
import kotlin.jvm.internal.Ref

/**
 * initialTab only seeds the holder when the holder is first created. Later tab writes go to the
 * holder alone and are never fed back into the rememberSaveable value.
 */
@Composable
fun buildScheduleGraph(navController: NavHostController, startDestination: Route.Screen.Schedule, onTopBarStateChange: (TopBarState) -> Unit) {
    // Current tab, set by the tab destinations
    val initialTab = rememberSaveable { NewsAndStatsTab.News }
    val getTab = remember { Ref.ObjectRef<NewsAndStatsTab>().apply { element = initialTab } }
    // Both transitions are remembered, so the NavHost gets the same lambda instances on every
    // recomposition. Each fades over 400 ms through tween.
    val entryTransition = remember<AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition> { { fadeIn(tween(400)) } }
    val exitTransition = remember<AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition> { { fadeOut(tween(400)) } }
    // The builder lambda hands its NavGraphBuilder receiver to registerScreens, so all
    // destinations are added while the graph is built.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        enterTransition = entryTransition,
        exitTransition = exitTransition,
        builder = { registerScreens(this, getTab, onTopBarStateChange, navController) }
    )
}

/** Registers every screen, sheet and dialog of the app on the NavHost's [builder]. */
fun registerScreens(
    builder: NavGraphBuilder,
    activityRef: Ref.ObjectRef<*>,
    onNavigate: (TopBarState) -> Unit,
    navController: NavHostController,
) {
    // Schedule, News, Standings and BririRo read deep links from the route object. Game, Team and
    // Draft read them from their companion objects.
    val deepLinks = Route.Screen.Schedule.deepLinks
    // activityRef arrives as ObjectRef<*> and is cast to whatever ObjectRef type each destination
    // takes. onNavigate is cast in the same way to (Any?) -> Unit or (TeamUpdate) -> Unit. These
    // are unchecked generic casts, so nothing is checked at registration.
    val scheduleContent = ScheduleScreenContent(activityRef as Ref.ObjectRef<NewsAndStatsTab>, onNavigate as (Any?) -> Unit, navController)
    // screen wraps each known destination class in a lambda that calls it with the
    // AnimatedContentScope receiver and the entry. Objects of any other class are cast straight to
    // the lambda type.
    val scheduleComposable = screen(scheduleContent)
    // Each call adds one destination to the builder. Routes given emptyList() (Player,
    // BririRoDetails, TeamList, DraftPick, Settings) cannot be opened from a deep
    // link.
    composable(builder, Route.Screen.Schedule::class, deepLinks, scheduleComposable)
    val deepLinks1 = Route.Screen.Game.Companion.deepLinks
    val gameContent = ComposableScreenContent(onNavigate as (Any?) -> Unit, navController)
    val gameComposable = screen(gameContent)
    composable(builder, Route.Screen.Game::class, deepLinks1, gameComposable)
    val deepLinks2 = Route.Screen.Team.Companion.deepLinks
    val teamContent = TeamDetailDestination(onNavigate, navController)
    val teamComposable = screen(teamContent)
    composable(builder, Route.Screen.Team::class, deepLinks2, teamComposable)
    val playerContent = DetailScreenDestination(onNavigate, navController)
    val playerComposable = screen(playerContent)
    composable(builder, Route.Screen.Player::class, emptyList(), playerComposable)
    val deepLinks3 = Route.Screen.News.deepLinks
    val newsContent = NewsAndStatsDestination.NewsDestination(activityRef as Ref.ObjectRef<NewsAndStatsTab>, onNavigate)
    val newsComposable = screen(newsContent)
    composable(builder, Route.Screen.News::class, deepLinks3, newsComposable)
    val deepLinks4 = Route.Screen.Standings.deepLinks
    val standingsContent = StandingsDestination(activityRef as Ref.ObjectRef<NewsAndStatsTab>, onNavigate, navController)
    val standingsComposable = screen(standingsContent)
    composable(builder, Route.Screen.Standings::class, deepLinks4, standingsComposable)
    val deepLinks5 = Route.Screen.BririRo.deepLinks
    val leadersContent = BririRoDestination(activityRef as Ref.ObjectRef<NewsAndStatsTab>, onNavigate, navController)
    val leadersComposable = screen(leadersContent)
    composable(builder, Route.Screen.BririRo::class, deepLinks5, leadersComposable)
    val detailsContent = BririRoDetailsDestination(onNavigate, navController)
    val detailsComposable = screen(detailsContent)
    composable(builder, Route.Screen.BririRoDetails::class, emptyList(), detailsComposable)
    val teamListContent = TeamListDestination(onNavigate, navController)
    val teamListComposable = screen(teamListContent)
    composable(builder, Route.Screen.TeamList::class, emptyList(), teamListComposable)
    val deepLinks6 = Route.Screen.Draft.Companion.deepLinks
    val draftContent = DraftComposable(activityRef as Ref.ObjectRef<MenuItem?>, onNavigate as (Any?) -> Unit, navController)
    val draftComposable = screen(draftContent)
    composable(builder, Route.Screen.Draft::class, deepLinks6, draftComposable)
    val draftPickContent = DraftPickDestination(onNavigate as (TeamUpdate) -> Unit)
    val draftPickComposable = screen(draftPickContent)
    composable(builder, Route.Screen.DraftPick::class, emptyList(), draftPickComposable)
    val settingsContent = SettingsComposable(activityRef as Ref.ObjectRef<NewsAndStatsTab?>, onNavigate as (Any?) -> Unit, navController)
    val settingsComposable = screen(settingsContent)
    composable(builder, Route.Screen.Settings::class, emptyList(), settingsComposable)
    // Sheets are registered by route string. Seven of them use BottomSheetContent, told apart only
    // by the Int passed with the controller.
    val removeAdsRoute = Route.Sheet.RemoveAds.route
    val removeAdsSheet = BottomSheetContent(navController, 0)
    sheet(builder, removeAdsRoute, sheetContent(removeAdsSheet))
    val playDetailsSheet = LegendViewModelSheet(navController)
    // A literal route pattern whose two path arguments, gameId and playId, are filled from the
    // navigated route.
    sheet(builder, "baseball-play-details/{gameId}/{playId}", sheetContent(playDetailsSheet))
    val menuRoute = Route.Sheet.Menu.route
    val menuSheet = ScheduleSheetContent(activityRef as Ref.ObjectRef<NewsAndStatsTab>, navController)
    sheet(builder, menuRoute, sheetContent(menuSheet))
    val notificationsSheet = BottomSheetContent(navController, 1)
    sheet(builder, "notifications/{key}/{screen}", sheetContent(notificationsSheet))
    // The legend sheet's route takes leagueId and key as path arguments. Its content is
    // ConfigDefaults.OPTIONS, cast directly to the sheet lambda type with no wrapping.
    sheet(builder, "legend/{leagueId}/{key}", sheetContent(ConfigDefaults.OPTIONS))
    val filterRoute = Route.Sheet.ScheduleFilter.route
    val filterSheet = BottomSheetContent(navController, 2)
    sheet(builder, filterRoute, sheetContent(filterSheet))
    val draftFilterRoute = Route.Sheet.DraftFilter.route
    val draftFilterSheet = BottomSheetContent(navController, 3)
    sheet(builder, draftFilterRoute, sheetContent(draftFilterSheet))
    val serverAlertRoute = Route.Sheet.ServerAlert.route
    val serverAlertSheet = BottomSheetContent(navController, 4)
    sheet(builder, serverAlertRoute, sheetContent(serverAlertSheet))
    val timeZoneRoute = Route.Sheet.TimeZoneSelector.route
    val timeZoneSheet = BottomSheetContent(navController, 5)
    sheet(builder, timeZoneRoute, sheetContent(timeZoneSheet))
    val themeRoute = Route.Sheet.ThemeSelector.route
    val themeSheet = BottomSheetContent(navController, 6)
    sheet(builder, themeRoute, sheetContent(themeSheet))
    // ScreenLambda (app/stats/leaders) is out of the build: the dialog shows the server alert composable.
    val serverAlertContent: @Composable (NavBackStackEntry) -> Unit = { PromoAlertDialog(hiltViewModel(), remember(navController) { NavigatorAction(navController, 12) }) }
    // dialogContent only casts the lambda. The lambda already has the dialog content shape, so no
    // adapter is needed.
    val serverAlertComposable = dialogContent(serverAlertContent)
    // With usePlatformDefaultWidth off, the dialog is not held to the platform's default dialog
    // width and sizes from its own content.
    val dialogProps = DialogProperties(usePlatformDefaultWidth = false)
    val serverAlertType = Route.Dialog.ServerAlert::class
    val registry = builder.provider
    // The dialog is registered by hand: its navigator is navigation-compose's DialogNavigator from
    // the builder's provider.
    val navigator = registry[DialogNavigator::class]
    // The builder combines the navigator, the ServerAlert route type with the routeTypes map for
    // its arguments, the dialog properties and the content.
    val dialogDestination = DialogNavigatorDestinationBuilder(navigator, serverAlertType, routeTypes, dialogProps, serverAlertComposable)
    // Adding the built destination registers it in the graph the same way the composable and sheet
    // helpers do for theirs.
    builder.destination(dialogDestination)
}

// The destination files hold their content as composable lambdas or as classes with a composable invoke.
@Suppress("UNCHECKED_CAST")
private fun screen(content: Any): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = when (content) {
    is TeamDetailDestination -> { entry -> content(this, entry) }
    is DetailScreenDestination -> { entry -> content(this, entry) }
    is NewsAndStatsDestination.NewsDestination -> { entry -> content(this, entry) }
    is StandingsDestination -> { entry -> content(this, entry) }
    is BririRoDestination -> { entry -> content(this, entry) }
    is BririRoDetailsDestination -> { entry -> content(this, entry) }
    is TeamListDestination -> { entry -> content(this, entry) }
    is SettingsComposable -> { entry -> content(this, entry) }
    is DraftComposable -> { entry -> content(this, entry) }
    is DraftPickDestination -> { entry -> content(this, entry) }
    else -> content.cast()
}

/**
 * No adapter is applied here, so the object must already be a composable ColumnScope lambda taking
 * a NavBackStackEntry. The cast is unchecked, so a wrong type surfaces only when the sheet is
 * composed.
 */
@Suppress("UNCHECKED_CAST")
private fun sheetContent(content: Any): @Composable ColumnScope.(NavBackStackEntry) -> Unit = content.cast()

/**
 * The same direct cast as sheetContent, for dialog content, which has no scope receiver.
 */
@Suppress("UNCHECKED_CAST")
private fun dialogContent(content: Any): @Composable (NavBackStackEntry) -> Unit = content.cast()

// A plain cast: `as` on a function type checks the first FunctionN a composable lambda implements.
@Suppress("UNCHECKED_CAST")
private fun <T> Any.cast(): T = this as T
