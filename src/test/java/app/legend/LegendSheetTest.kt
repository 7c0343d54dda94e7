package app.legend

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.SavedStateHandle
import app.codec.LegendRepository
import app.codec.StandIn
import app.database.GameStore
import app.game.awaitMain
import app.navigation.screenText
import app.navigation.settle
import app.network.sync.RosterDataSource
import app.scores.ui.ToggleButton
import app.theme.AppTheme
import appearance.HeaderState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LegendSheetTest {
    private val standIn = StandIn()
    private val data = standIn.data

    @After
    fun tearDown() = standIn.close()

    @Test
    fun theStandingsLegendSheetShowsTheStandInsColumns() {
        val viewModel = LegendViewModel(
            SavedStateHandle(mapOf("key" to "standings", "leagueId" to "8")),
            LegendRepository(RosterDataSource(data.api, 0), GameStore(data.helper), data.serializer),
        )
        awaitMain { viewModel.State.value != null }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppTheme(HeaderState(Color(0xFFC8102E), Color(0xFF1D428A), isDark = false, headerAlpha = 0.6f)) { viewModel.ToggleButton() }
        }
        settle()
        assertEquals(listOf("Columns", "W  Wins", "L  Losses", "PCT  Winning percentage"), screenText(activity).take(4))
    }
}
