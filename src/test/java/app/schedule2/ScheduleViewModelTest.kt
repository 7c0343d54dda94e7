/*
 * Tests ScheduleViewModel against the StandIn server's season, through its state and once through
 * the composed ScheduleScreen. setUp loads data, teams and the calendar, builds the view model and
 * awaits one refreshSchedule, so every test starts with a built list. expectedDay works out, from
 * the server's games, which day the list opens on and that day's game ids. The tests compare
 * GameItems, calendar selection, empty state, subtitle and clear-filter link against it. They
 * repeat the checks after team filters are written to ScheduleFiltersRepository and the schedule
 * is refreshed.
 */
package app.schedule2

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import app.codec.MovingClock
import app.codec.ScheduleFiltersRepository
import app.codec.StandIn
import app.database.GameStore
import app.navigation.screenText
import app.navigation.settle
import app.settings.TipStateManager
import app.theme.AppTheme
import appearance.HeaderState
import com.selterex.domain.model.schedule.filter.ScheduleFilters
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScheduleViewModelTest {
    private val standIn = StandIn(MovingClock(Instant.now()))
    private val server = standIn.server
    private val data = standIn.data
    private val settings = standIn.settings
    private val filters = ScheduleFiltersRepository(GameStore(data.helper), data.serializer)
    /**
     * Set in setUp after the first refresh; newViewModel gives a separate one that has not been
     * refreshed.
     */
    private lateinit var viewModel: ScheduleViewModel

    @Before
    fun setUp() {
        // the start's first load, as InitialLoadTask runs it
        await {
            data.dataResetter.run()
            data.teamRepository.loadTeamsById()
            data.calendarRepository.refresh()
        }
        viewModel = newViewModel()
        await { viewModel.refreshSchedule(false) }
    }

    private fun newViewModel() = ScheduleViewModel(
        data.appInfo, data.teamRepository, data.scheduleRepository, filters, settings.appConfig, standIn.resources,
        settings.tracker, settings.settingsRepository, data.conferenceRepository, data.divisionRepository,
        standIn.messaging, standIn.teamLogos, TipStateManager(standIn.context, data.serializer, GameStore(data.helper), settings.appConfig),
    )

    @After
    fun tearDown() = standIn.close()

    private fun <T> await(block: suspend () -> T) = standIn.await(block)

    /**
     * Game days use the system zone, the same zone LocalDate.now() uses, so today and game days
     * compare on the same calendar.
     */
    private fun day(instant: Instant): LocalDate = instant.atZone(ZoneId.systemDefault()).toLocalDate()

    /** The stand-in's games of the day the list opens on: today, or the season's next day with games. */
    private fun expectedDay(): Pair<LocalDate, List<Int>> {
        val days = server.season.games.groupBy { day(it.start) }
        val today = LocalDate.now()
        // Takes the earliest game day that is today or later, falling back to the last day once
        // the season is over. For example, with games on days 3, 5 and 9, today 6 gives 9, and
        // today 10 also gives 9.
        val shown = days.keys.filter { !it.isBefore(today) }.minOrNull() ?: days.keys.max()
        // getValue cannot miss, since shown is one of the keys; ids are ordered by start time.
        return shown to days.getValue(shown).sortedBy { it.start }.map { it.id }
    }

    private fun gameIds() = viewModel.state.value.screenState.items.filterIsInstance<GameItem>().map { it.id }

    @Test
    fun theListShowsTheStandInsGamesOfToday() {

        val (shown, ids) = expectedDay()
        val state = viewModel.state.value
        assertFalse(state.showLoadingState)
        assertEquals(ids.toSet(), gameIds().toSet())
        val calendar = state.screenState.calendarState!!
        assertEquals(shown.toString(), calendar.items[calendar.selectedIndex].key)
        assertEquals(null, state.screenState.emptyState)
        assertEquals(null, state.topBarState.subtitle)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppTheme(HeaderState(Color(0xFFC8102E), Color(0xFF1D428A), isDark = false, headerAlpha = 0.6f)) {
                ScheduleScreen(viewModel, {}, {}, {}, {})
            }
        }
        settle()
        val first = state.screenState.items.filterIsInstance<GameItem>().first()
        val text = screenText(activity)
        // Passing the screen text as the message prints all of it if the check fails.
        assertTrue(text.toString(), text.containsAll(listOf(calendar.items[calendar.selectedIndex].topText, first.awayTeam.teamName.name, first.homeTeam.teamName.name)))
    }

    @Test
    fun aTeamFilterNarrowsTheListAndClearingItBringsAllBack() {
        val (_, ids) = expectedDay()
        val game = server.season.game(ids.first())!!
        await {
            // Filtering by the home team of the shown day's first game should leave that game as
            // the only one listed.
            filters.updateFilters(ScheduleFilters.Empty.copy(teams = setOf(game.home.id)))
            viewModel.refreshSchedule(false)
        }

        val items = viewModel.state.value.screenState.items.filterIsInstance<GameItem>()
        assertEquals(listOf(game.id), items.map { it.id })
        assertTrue(items.single().homeTeam.isFavorite)
        assertEquals(game.home.name, viewModel.state.value.topBarState.subtitle)
        assertTrue(viewModel.state.value.screenState.showClearFilterLink)

        viewModel.onClearFilters()
        // onClearFilters saves in the background, so the block yields until the repository is
        // Empty before refreshing; an earlier refresh could still list only the filtered game.
        await { while (filters.currentFilters() != ScheduleFilters.Empty) yield(); viewModel.refreshSchedule(false) }
        assertEquals(ids.toSet(), gameIds().toSet())
        assertFalse(viewModel.state.value.screenState.showClearFilterLink)
    }

    @Test
    fun aDayWithoutGamesShowsTheEmptyState() {
        val (shown, _) = expectedDay()
        // a day of the calendar other than the shown one, then a team that plays no game that day
        val other = server.season.games.first { day(it.start) != shown }
        val otherIndex = viewModel.state.value.screenState.calendarState!!.items.indexOfFirst { it.key == day(other.start).toString() }
        // Setting selectedDate before the refresh makes the refresh build the list for that day.
        viewModel.selectedDate = day(other.start)
        // The first team, in game order, that has no game on the other day; filtering by it
        // empties that day's list while the day stays in the calendar.
        val idle = server.season.games.flatMap { it.teams() }.first { t -> server.season.games.none { day(it.start) == day(other.start) && t in it.teams() } }
        await {
            filters.updateFilters(ScheduleFilters.Empty.copy(teams = setOf(idle.id)))
            viewModel.refreshSchedule(false)
        }

        val state = viewModel.state.value.screenState
        assertEquals(otherIndex, state.calendarState!!.selectedIndex)
        assertTrue(state.items.isEmpty())
        // The empty state is a string resource id and is compared as one.
        assertEquals(com.sports.schedules.scores.basketball.women.wnba.R.string.no_games_scheduled, state.emptyState)
        assertTrue(state.showClearFilterLink)
        // no live game shown: the next refresh comes in 2 minutes
        assertEquals(120_000L, viewModel.nextRefreshDelay())
    }

    @Test
    fun theRefreshComesInHalfAMinuteWhileTheListLoadsOrShowsALiveGame() {
        assertTrue(viewModel.state.value.screenState.items.any { it is GameItem && it.bottomState.liveStatus })
        // setUp's refresh leaves at least one live game on the shown day, which shortens the delay
        // from 120000 to 30000.
        assertEquals(30_000L, viewModel.nextRefreshDelay())
        // the refresh loop's first pass, at resume, comes before the first list is built
        val loading = newViewModel()
        assertTrue(loading.state.value.showLoadingState)
        assertEquals(30_000L, loading.nextRefreshDelay())
    }
}
