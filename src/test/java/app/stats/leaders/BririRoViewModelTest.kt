/*
 * Loads the player leaders into BririRoViewModel from the local server and checks both the state
 * it builds and the text BririRoScreen draws from it. The data is reset first, and the view model
 * is wired with repositories over the graph's api and one GameStore. awaitMain then blocks until
 * tabs exist and the top bar has stopped refreshing. The first tab's items are checked in order: a
 * big header, a stat header, then five ranked player rows, before the screen is composed in an
 * activity and its text is compared.
 */
package app.stats.leaders

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import app.codec.PlayerLeadersRepository
import app.codec.StandInCase
import app.codec.TeamStatsRepository
import app.database.GameStore
import app.game.awaitMain
import app.network.sync.RosterDataSource
import app.network.sync.ScheduleApiHost
import app.navigation.screenText
import app.navigation.settle
import app.player.PlayerDetailsKey
import app.stats.leaders.ui.BririRoScreen
import app.theme.AppTheme
import appearance.HeaderState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import stubs.backend.LeagueData

class BririRoViewModelTest : StandInCase() {
    @Test
    fun thePlayerLeadersLoadIntoOneTabPerSection() {
        // dataResetter runs before the view model exists, so the load it starts sees the reset
        // data.
        runBlocking { data.dataResetter.run() }
        val store = GameStore(data.helper)
        val vm = BririRoViewModel(
            standIn.monitor, settings.tracker, settings.appInfo,
            PlayerLeadersRepository(ScheduleApiHost(data.api, 1), store, data.serializer),
            TeamStatsRepository(RosterDataSource(data.api, 3), store, data.serializer),
            data.teamRepository, standIn.resources, settings.appConfig, standIn.messaging, standIn.teamLogos, Dispatchers.IO,
        )
        // The wait covers both tabs and the end of the top bar's refresh, so the state read below
        // is the loaded one.
        awaitMain { vm.stateHolder.value.tabs.isNotEmpty() && !vm.stateHolder.value.topBarState.refreshing }

        val state = vm.stateHolder.value
        assertEquals(listOf("Per Game", "Shooting"), state.tabs.map { it.label })
        assertNull(state.emptyState)
        val points = state.tabs.first().state.items
        // The condition is taken from the list itself, so this line compares only the first item's
        // type, id and title.
        assertEquals(BigHeader("big-header-0-0", "Points", points.filterIsInstance<BigHeader>().first().condition), points[0])
        assertEquals(PlayerStat("header-0-0", "PTS"), points[1])
        val leader = points[2] as PlayerRow
        assertEquals("1", leader.rank)
        assertEquals(true, leader.spotlight)
        // The leader's player is looked up by id in every team's roster, which gives the team that
        // the link and the short name must match.
        val player = LeagueData.teams.flatMap { LeagueData.roster(it) }.first { it.id == leader.playerLink!!.playerId }
        assertEquals(PlayerDetailsKey(player.id, player.team.id), leader.playerLink)
        assertEquals(player.team.shortName, leader.teamShortName)
        // five leaders a stat, no footer
        assertEquals(listOf(BigHeader::class, PlayerStat::class) + List(5) { PlayerRow::class }, points.take(7).map { it::class })

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppTheme(HeaderState(Color(0xFFC8102E), Color(0xFF1D428A), isDark = false, headerAlpha = 0.6f)) {
                // All four callbacks are no-ops because the case makes no taps.
                BririRoScreen(vm, {}, {}, { _, _ -> }, {})
            }
        }
        settle()
        val text = screenText(activity)
        assertTrue(text.toString(), text.containsAll(listOf("Per Game", "Shooting", "PTS", leader.stat)))
        // Points and the leader's label are matched by prefix instead of by whole text.
        assertTrue(text.toString(), text.any { it.startsWith("Points") } && text.any { it.startsWith(leader.label) })
    }
}
