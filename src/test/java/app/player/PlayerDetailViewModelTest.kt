/*
 * Checks PlayerDetailViewModel for the first player against Answers. After the StandInCase data is
 * reset and the teams loaded, the view model is built from a SavedStateHandle holding the team and
 * player ids. The test waits until a detail state exists and loading has ended. Its header, bio
 * and tab tables are compared with the expected answer, and then PlayerDetailsContent draws the
 * state.
 */
package app.player

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.SavedStateHandle
import app.navigation.screenText
import app.navigation.settle
import app.theme.AppTheme
import appearance.HeaderState
import org.robolectric.Robolectric
import app.chart.table.DataRow
import app.chart.table.GameId
import app.chart.table.ScrollableTableState
import app.codec.DataSource
import app.codec.LegendRepository
import app.codec.StandInCase
import app.database.GameStore
import app.game.awaitMain
import app.network.sync.RosterDataSource
import app.network.sync.TeamApiHost
import app.settings.ThemeProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.backend.Answers
import stubs.backend.LeagueData

class PlayerDetailViewModelTest : StandInCase() {
    @Test
    fun thePlayerPageShowsTheStandInsBioAndStats() {
        runBlocking {
            data.dataResetter.run()
            data.teamRepository.loadTeamsById()
        }
        val player = LeagueData.players.first()
        // The handle carries the keys teamId and playerId for this player.
        val vm = PlayerDetailViewModel(
            SavedStateHandle(mapOf("teamId" to player.team.id, "playerId" to player.id)), DataSource(TeamApiHost(data.api, 1)),
            LegendRepository(RosterDataSource(data.api, 0), GameStore(data.helper), data.serializer), data.teamRepository,
            settings.appConfig, standIn.teamLogos, standIn.messaging, standIn.resources,
            ThemeProvider(settings.appConfig, standIn.resources, data.teamRepository, standIn.scope), settings.tracker,
        )
        // Waits until the detail state exists and loading has ended.
        awaitMain { vm.detailState.value != null && !vm.loadState.value.isLoading }

        val state = vm.detailState.value!!
        // The expected answer for the app's first league and this player, built from the same
        // season and clock as the server.
        val answer = Answers(standIn.server.season, standIn.clock).player(settings.appInfo.app.leagues.first().id, player.id)
        assertEquals("${player.first} ${player.last}", "${state.firstName} ${state.lastName}")
        assertEquals("#${player.jersey}", state.jersey)
        // Header stats must equal the summary's stats value for value, in order.
        assertEquals(answer.summary!!.stats, state.headerStats!!.map { it.value })
        val bio = state.bioStats!!.associate { it.label to it.value }
        assertEquals(player.height, bio["Height"])
        assertEquals("${player.weight} lbs", bio["Weight"])
        assertEquals(player.college, bio["College"])
        // the stand-in's players are born in the USA: the country is left out of the birthplace
        assertEquals(player.homeTown, bio["Birthplace"])
        // There are three tabs, and their tables sit at matching indices in tabsData: career at 0
        // and game log at 1.
        assertEquals(listOf("Career", "Game Log", "Bio"), state.tabs.map { (it as PlayerTabItem).label })
        // The two single() calls require one section holding exactly one data row.
        val career = (state.tabsData[0] as ScrollableTableState).sections.single().rows.filterIsInstance<DataRow>().single()
        // The row's first cell is dropped; the rest must equal the first stats entry of the
        // answer's first section.
        assertEquals(answer.stats!![0].sections!![0].stats!![0].stats, career.data.drop(1).map { (it as app.chart.table.Value).value })
        val games = (state.tabsData[1] as ScrollableTableState).sections.flatMap { it.rows }.filterIsInstance<DataRow>()
        // Every game-log row must be keyed by a GameId.
        assertTrue(games.all { it.id is GameId })

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Drawn in AppTheme with no-op callbacks.
        activity.setContent { AppTheme(HeaderState(Color.Red, Color.Blue, isDark = false, headerAlpha = 0.6f)) { PlayerDetailsContent(state, {}, { _, _ -> }) } }
        settle()
        val text = screenText(activity)
        assertTrue(text.containsAll(listOf("${player.first} ${player.last}", "Career", "Game Log", "Bio", "Regular Season")))
    }
}
