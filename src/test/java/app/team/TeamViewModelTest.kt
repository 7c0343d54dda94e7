/*
 * Builds TeamViewModel over reset data, with the team id and the Schedule tab in its
 * SavedStateHandle, and waits on the main thread until the top bar has a favourite state. It
 * checks the tabs, the page, the title and that the team is not a favourite, then toggles the
 * favourite through teamFavorites and waits until the state follows.
 */
package app.team

import androidx.lifecycle.SavedStateHandle
import app.codec.StandInCase
import app.game.alarmNotifier
import app.game.awaitMain
import app.nav.EntityType
import app.settings.ThemeProvider
import app.settings.toggleFavoriteJob
import com.selterex.app.navigation.TeamTab
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.backend.LeagueData

class TeamViewModelTest : StandInCase() {
    @Test
    fun theTeamPageShowsItsTabsAndHeaderAndFollowsTheFavouriteToggle() {
        runBlocking { data.dataResetter.run() }
        val team = LeagueData.teams.first()
        val resources = standIn.resources
        val vm = TeamViewModel(
            SavedStateHandle(mapOf("id" to team.id, "tab" to TeamTab.Schedule)),
            ThemeProvider(settings.appConfig, resources, data.teamRepository, standIn.scope),
            alarmNotifier(standIn.context, data, standIn.scope), resources, settings.appConfig, settings.appInfo, settings.teamFavorites,
            data.teamRepository, data.divisionRepository, data.conferenceRepository,
            standIn.teamLogos, settings.tracker, Dispatchers.IO,
        )
        awaitMain { vm.stateFlow.value.topBarState.favoriteState != null }

        val state = vm.stateFlow.value
        assertEquals(listOf("Roster", "Schedule", "Standings", "Team Stats", "Player Stats", "News"), state.tabs.map { it.label })
        // Page 1 is Schedule, the second of the labels above, matching the tab given in the
        // handle.
        assertEquals(1, state.topBarState.pagerState.currentPage)
        assertEquals(team.name, state.topBarState.title)
        assertEquals(false, state.topBarState.favoriteState!!.favorite)

        runBlocking { settings.teamFavorites.toggleFavoriteJob(team.id, EntityType.Team) }
        // The wait itself is the check: the case passes only if the view model's state turns to
        // favourite after the toggle.
        awaitMain { vm.stateFlow.value.topBarState.favoriteState!!.favorite }
    }
}
