/*
 * Tests ScheduleFilterViewModel on its own, without UI, against a ScheduleFiltersRepository over
 * the same GameStore the view model writes to. setUp resets data and loads teams before each test,
 * and items() polls until the filter state is non-empty. The second test puts the view model in a
 * ViewModelStore, so clearing the store ends the view model's life. Only then is the tapped team
 * expected in the repository. A new view model then reads it back as checked.
 */
package app.schedule.filter

import androidx.lifecycle.ViewModelStore
import app.codec.MovingClock
import app.codec.ScheduleFiltersRepository
import app.codec.StandIn
import app.database.GameStore
import com.selterex.domain.model.schedule.filter.ScheduleFilters
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.LeagueData

@RunWith(RobolectricTestRunner::class)
class ScheduleFilterViewModelTest {
    private val standIn = StandIn(MovingClock(Instant.now()))
    private val data = standIn.data
    private val settings = standIn.settings
    /**
     * Kept as a field so tests can read the saved filters straight from the store the view model
     * persists to.
     */
    private val filters = ScheduleFiltersRepository(GameStore(data.helper), data.serializer)

    @Before
    fun setUp() {
        await {
            data.dataResetter.run()
            data.teamRepository.loadTeamsById()
        }
    }

    @After
    fun tearDown() = standIn.close()

    private fun <T> await(block: suspend () -> T) = standIn.await(block)

    private fun newViewModel() = ScheduleFilterViewModel(
        data.appInfo, settings.teamFavorites, standIn.resources, filters, settings.appConfig, standIn.teamLogos, data.leagueRepository,
        settings.tracker, data.conferenceRepository, data.divisionRepository, data.teamRepository,
        settings.settingsRepository, Dispatchers.IO, standIn.scope,
    )

    private fun ScheduleFilterViewModel.items(): List<FilterStateItem> {
        // Polls in 10 ms steps until the view model's load has published items.
        await { while (filterState.value.items.isEmpty()) kotlinx.coroutines.delay(10) }
        return filterState.value.items
    }

    @Test
    fun theSheetListsTeamsThenConferences() {
        val items = newViewModel().items()

        // Team rows come first, so takeWhile stops at the first non-team item.
        val teams = items.takeWhile { it is TeamRowItem }.map { (it as TeamRowItem).teamName.text(false) }
        // every team of the stand-in, by location and name
        assertEquals(LeagueData.teams.size, teams.size)
        // The leading space makes each LeagueData name match only as the whole last part of a
        // shown label.
        assertTrue(LeagueData.teams.all { t -> teams.any { it.endsWith(" " + t.name) } })
        val headers = items.filterIsInstance<ScheduleFilterItem.HeaderItem>().map { it.label }
        // the stand-in's league has conferences and no divisions
        assertEquals(listOf("Conferences"), headers)
        assertEquals(LeagueData.conferences.size, items.filterIsInstance<RowItem>().count { it.filterItem is ConferenceId })
        assertTrue(items.filterIsInstance<RowItem>().none { it.isChecked })
    }

    @Test
    fun aTappedTeamIsCheckedAndSavedWhenTheSheetCloses() {
        val store = ViewModelStore()
        val viewModel = newViewModel()
        // Registering in the store lets store.clear() below end the view model's life as closing
        // the sheet would.
        store.put("filter", viewModel)
        val team = viewModel.items().filterIsInstance<TeamRowItem>().first()

        viewModel.onItemTap(team)
        await { while (viewModel.filterState.value.items.filterIsInstance<TeamRowItem>().none { it.isChecked }) kotlinx.coroutines.delay(10) }
        // nothing is saved while the sheet is open
        assertEquals(ScheduleFilters.Empty, filters.currentFilters())

        store.clear()
        // Saving happens after the clear, not during it, so the test polls until the stored
        // filters are no longer Empty.
        await { while (filters.currentFilters() == ScheduleFilters.Empty) kotlinx.coroutines.delay(10) }
        assertEquals(setOf((team.filterItem as TeamId).id), filters.currentFilters().teams)

        // the next sheet opens with it checked; clearing unchecks everything
        val next = newViewModel()
        assertTrue(next.items().filterIsInstance<TeamRowItem>().single { it.isChecked }.id == team.id)
        next.clearFilters()
        // The wait ends only once clearFilters has unchecked every team row.
        await { while (next.filterState.value.items.filterIsInstance<TeamRowItem>().any { it.isChecked }) kotlinx.coroutines.delay(10) }
    }
}
