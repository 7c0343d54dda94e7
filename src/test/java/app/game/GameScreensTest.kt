/*
 * Renders GameContent from a hand-built GameState in a Robolectric activity and checks every
 * visible text in order. Only the box score tab is backed: its page gets a GameStatsViewModel
 * through a factory, while the game lookup and every other tab's factory throw, so the test fails
 * if the page reaches for anything else. The StandIn is closed at the end of the test.
 */
package app.game

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.boxscore.GameStatsViewModel
import app.codec.LegendRepository
import app.codec.StandIn
import app.database.GameStore
import app.network.sync.RosterDataSource
import app.settings.GameViewModel
import app.settings.ThemeProvider
import app.header.GameHeaderState
import kotlinx.coroutines.Dispatchers
import app.header.HeaderTeam
import app.navigation.screenText
import app.navigation.settle
import app.theme.AppTheme
import appearance.HeaderState
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import shared.ShareInfo
import topbar.TopBarState

@RunWith(RobolectricTestRunner::class)
class GameScreensTest {
    /**
     * Fixed colours for the theme; only drawing depends on them, none of the checked text.
     */
    private val theme = HeaderState(Color(0xFFC8102E), Color(0xFF1D428A), isDark = false, headerAlpha = 0.6f)

    @Test
    fun gamePageShowsItsHeaderAndTabs() {
        val standIn = StandIn()
        val settings = standIn.settings
        val stats = GameStatsViewModel(
            GameViewModel(standIn.data.gameRepository), settings.appConfig, standIn.resources, settings.appInfo,
            ThemeProvider(settings.appConfig, standIn.resources, standIn.data.teamRepository, standIn.scope),
            LegendRepository(RosterDataSource(standIn.data.api, 0), GameStore(standIn.data.helper), standIn.data.serializer), Dispatchers.IO,
        )
        // Returns the one stats model for any requested class; the cast is unchecked because only
        // the box score page asks it.
        val boxScore = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = stats as T
        }
        // A finished 78–71 game between teams 1 and 2, a top bar with no alarm button and share
        // text, opened on the box score among four tabs.
        val state = GameState(
            GameHeaderState(
                HeaderTeam(1, "Harbor", "10-4", null, "78", isWinner = true),
                HeaderTeam(2, "Summit", "7-7", null, "71", isWinner = false),
                "Final", "July 1", isFavorite = false, showTeamLogoTip = false,
            ),
            TopBarState(null, ShareInfo("Harbor @ Summit", "Harbor 78, Summit 71"), false, false) {},
            GameTab.GameStats,
            persistentListOf(Tab("Matchup", GameTab.Matchup), Tab("Odds", GameTab.Odds), Tab("Plays", GameTab.Plays), Tab("Box Score", GameTab.GameStats)),
            null,
            null,
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppTheme(theme) {
                // Arguments follow GameContent's parameter order; each lambda that throws marks a
                // path the test expects never to run.
                GameContent(
                    state, {}, {}, {}, { _, _ -> }, {}, { _, _ -> }, {}, {},
                    { error("no game") }, { error("no tab") }, { error("no tab") }, { error("no tab") }, { error("no tab") },
                    { boxScore }, { error("no tab") }, { error("no tab") }, { error("no tab") },
                )
            }
        }
        // Lets composition and layout finish before the screen text is read.
        settle()
        // the box score page, over a holder with no game yet: its Away/Game/Home buttons
        assertEquals(
            listOf("Harbor", "10-4", "78", "Final", "July 1", "71", "Summit", "7-7", "Matchup", "Odds", "Plays", "Box Score", "Away", "Game", "Home"),
            screenText(activity),
        )
        standIn.close()
    }
}
