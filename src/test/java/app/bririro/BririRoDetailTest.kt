/*
 * Builds BririRoViewModel over player-leader and team-stat repositories that share one GameStore.
 * It opens tab 1, section 0, and waits for the items. It then checks the title, the two headers
 * and ten ranked rows, and renders BririRoDetailContent in AppTheme to confirm that the header and
 * a visible row appear.
 */
package app.bririro

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.SavedStateHandle
import app.codec.PlayerLeadersRepository
import app.codec.StandInCase
import app.codec.TeamStatsRepository
import app.database.GameStore
import app.game.awaitMain
import app.navigation.screenText
import app.navigation.settle
import app.theme.AppTheme
import appearance.HeaderState
import app.network.sync.RosterDataSource
import app.network.sync.ScheduleApiHost
import app.stats.leaders.BigHeader
import app.stats.leaders.PlayerRow
import app.stats.leaders.PlayerStat
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class BririRoDetailTest : StandInCase() {
    @Test
    fun aStatsDetailListsAllItsLeaders() {
        // One GameStore over the data graph's database, shared by both repositories.
        val store = GameStore(data.helper)
        // The saved state picks tab 1 and section 0, which this test expects to be the shooting
        // leaders.
        val vm = BririRoViewModel(
            SavedStateHandle(mapOf("tabIndex" to 1, "sectionIndex" to 0)), standIn.monitor, settings.appInfo, settings.tracker,
            PlayerLeadersRepository(ScheduleApiHost(data.api, 1), store, data.serializer),
            TeamStatsRepository(RosterDataSource(data.api, 3), store, data.serializer), data.teamRepository, settings.appConfig,
            standIn.messaging, standIn.teamLogos, Dispatchers.IO,
        )
        // onResume starts the load; the items fill in asynchronously.
        vm.onResume()
        awaitMain { vm.uiState.value.items.isNotEmpty() }

        val state = vm.uiState.value
        assertEquals("Shooting", state.title)
        assertEquals("Field Goal Percentage", (state.items[0] as BigHeader).label)
        assertEquals(PlayerStat("header", "FG%"), state.items[1])
        // After the two header items come exactly ten PlayerRow items ranked "1" to "10" as
        // strings.
        assertEquals(List(10) { "${it + 1}" }, state.items.drop(2).map { (it as PlayerRow).rank })

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppTheme(HeaderState(Color(0xFFC8102E), Color(0xFF1D428A), isDark = false, headerAlpha = 0.6f)) {
                // The two empty lambdas are the content's callbacks, which this test does not use.
                BririRoDetailScreens.BririRoDetailContent(state, {}, {})
            }
        }
        settle()
        val text = screenText(activity)
        val last = state.items[6] as PlayerRow // the fifth row: the ten don't all fit the screen
        // A row's label is matched as a prefix, since the rendered text may carry more after it;
        // the full text is the failure message.
        assertTrue(text.toString(), "FG%" in text && last.stat in text && text.any { it.startsWith(last.label) })
    }
}
