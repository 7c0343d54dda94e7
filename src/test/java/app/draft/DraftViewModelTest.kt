/*
 * Drives the draft board and the draft pick page through their view models over StandIn's backend
 * and data, then renders each in a Robolectric activity and checks the visible text. Each test
 * first resets stored data and loads teams, because the board and the filter read teams from the
 * repository. The filter test checks a team through app.draft2's view model and then builds a
 * board, which is expected to list only that team's picks.
 */
package app.draft

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.SavedStateHandle
import app.navigation.screenText
import app.navigation.settle
import app.theme.AppTheme
import appearance.HeaderState
import org.robolectric.Robolectric
import org.junit.Assert.assertTrue
import app.codec.StandInCase
import app.codec.StandingsRepository
import app.codec.SyncContext
import app.database.GameStore
import app.game.awaitMain
import app.network.sync.ScoresApiHost
import app.talbevel.DraftPickViewModel
import app.draft2.toggleFavorite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import stubs.backend.Answers

class DraftViewModelTest : StandInCase() {
    /**
     * The first league in the app's configuration; both the board's saved state and the backend's
     * expected answers are keyed by it.
     */
    private val league = settings.appInfo.app.leagues.first().id

    /**
     * Builds the board with the league id in its saved state, over the StandIn's monitor, logos,
     * resources and messaging and the data graph's API and database.
     */
    private fun board() = DraftViewModel(
        SavedStateHandle(mapOf("leagueId" to league)), standIn.monitor, settings.tracker,
        SyncContext(ScoresApiHost(data.api, 2), GameStore(data.helper), data.serializer), settings.appConfig, standIn.teamLogos,
        standIn.resources, data.teamRepository, standIn.messaging, Dispatchers.IO,
    )

    /**
     * Resets stored data and loads teams by id, blocking, so the view models find teams as soon as
     * they start.
     */
    private fun loadTeams() = runBlocking {
        data.dataResetter.run()
        data.teamRepository.loadTeamsById()
    }

    @Test
    fun theBoardListsEachRoundsPicksUnderItsHeader() {
        loadTeams()
        val vm = board()
        // The board loads on the main looper; the test waits until it has items.
        awaitMain { vm.uiStateFlow.value.items.isNotEmpty() }

        // The expected draft comes from the same season and clock the server answers from.
        val draft = Answers(standIn.server.season, standIn.clock).draft(league)
        val items = vm.uiStateFlow.value.items
        assertEquals(listOf(1, 2, 3), items.filterIsInstance<DraftRoundItem>().map { it.number })
        assertEquals(draft.picks.map { it.overallPick }, items.filterIsInstance<DraftPickItem>().map { it.overallPick })
        // The pick on the clock is the first pick that has no player name yet.
        assertEquals(draft.picks.first { it.firstName == null }.overallPick, vm.uiStateFlow.value.clock!!.current.overallPick)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Renders the board body with the current state and a pick callback that does nothing.
        activity.setContent { AppTheme(HeaderState(Color.Red, Color.Blue, isDark = false, headerAlpha = 0.6f)) { DraftBody(vm.uiStateFlow.value) { _, _ -> } } }
        settle()
        val text = screenText(activity).joinToString("\n")
        // The whole screen text is the failure message, so a miss shows what was drawn.
        assertTrue(text, text.contains("On the Clock") && text.contains("Round 1"))
    }

    @Test
    fun aTeamCheckedInTheDraftFilterIsTheOnlyOneTheBoardLists() {
        loadTeams()
        val filter = app.draft2.DraftViewModel(
            settings.tracker, data.teamRepository, settings.teamFavorites, settings.appConfig, standIn.teamLogos, Dispatchers.IO,
        )
        awaitMain { filter.state.value.items.isNotEmpty() }
        val team = data.teamRepository.activeTeams().last()
        // Checks the last active team as a favourite through the filter.
        standIn.await { filter.toggleFavorite(team.id) }
        // Waits until the first item is checked, the checked team being listed first.
        awaitMain { filter.state.value.items.first().isChecked }
        // Filter item ids are "team-" plus the team id, and exactly one item is checked.
        assertEquals("team-${team.id}", filter.state.value.items.single { it.isChecked }.id)
        val sheet = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        sheet.setContent { AppTheme(HeaderState(Color.Red, Color.Blue, isDark = false, headerAlpha = 0.6f)) { app.draft2.DraftSheet(filter) {} } }
        settle()
        // The sheet's first three texts are its bar: Clear, the Teams title, Done.
        assertEquals(listOf("Clear", "Teams", "Done"), screenText(sheet).take(3))

        val vm = board()
        awaitMain { vm.uiStateFlow.value.items.isNotEmpty() }

        val picks = vm.uiStateFlow.value.items.filterIsInstance<DraftPickItem>()
        // Three picks, one per round, all of them the checked team's.
        assertEquals(3, picks.size)
        assertEquals(listOf(1, 2, 3), vm.uiStateFlow.value.items.filterIsInstance<DraftRoundItem>().map { it.number })
        assertEquals(setOf(team.id), picks.map { it.teamId }.toSet())
    }

    @Test
    fun thePickPageShowsItsPlayer() {
        loadTeams()
        // The first overall pick as the backend answers it for this league.
        val pick = Answers(standIn.server.season, standIn.clock).draftPick(1, league)
        val vm = DraftPickViewModel(
            SavedStateHandle(mapOf("overallPick" to 1, "teamId" to pick.teamId)),
            StandingsRepository(ScoresApiHost(data.api, 0)), data.teamRepository, settings.appConfig, standIn.teamLogos,
            standIn.resources, settings.tracker, standIn.messaging,
        )
        // Waits for either a pick or an empty message, so a failed load ends the wait instead of
        // running to the timeout.
        awaitMain { vm.eventFlow.value.pick != null || vm.eventFlow.value.emptyText.isNotEmpty() }

        val shown = vm.eventFlow.value.pick!!
        assertEquals("${pick.firstName} ${pick.lastName}", shown.player.name)
        assertEquals("Round 1, Pick 1", shown.round)
        assertEquals(pick.info!!.summary, shown.summary)
        assertEquals("Round 1, Pick 1", vm.uiStateFlow.value.title)
        // No from-team name is shown for this pick.
        assertNull(shown.fromTeamName)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTheme(HeaderState(Color.Red, Color.Blue, isDark = false, headerAlpha = 0.6f)) { app.talbevel.DraftPickContent.DraftPickScreen(vm) {} } }
        settle()
        assertTrue(screenText(activity).containsAll(listOf(shown.player.name, "Round 1, Pick 1", pick.info!!.summary!!)))
    }
}
