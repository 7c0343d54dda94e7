/*
 * Renders the top bar with a team-list panel button inside the app theme on a bare activity, first
 * with showBackButton on and then off. Each render is followed by a settle and a read of the
 * screen text. Only the flag changes between the two, and it decides whether the leading control
 * reads Back or Menu, while the title stays Teams.
 */
package app.ui.content

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import app.navigation.screenText
import app.navigation.settle
import app.teamheader.TeamsListState
import app.theme.AppTheme
import app.ui.toolbar.topBar
import appearance.HeaderState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TopBarTest {
    /**
     * Only text is asserted, so any fixed HeaderState works here.
     */
    private val theme = HeaderState(Color(0xFFC8102E), Color(0xFF1D428A), isDark = false, headerAlpha = 0.6f)

    @Test
    fun teamListBarShowsBackWhenOpenedFromAnotherScreen() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppTheme(theme) {
                topBar({ PanelButton(TeamsListState(showBackButton = true), {}, {}) }, "Teams", false, false)
            }
        }
        settle()
        assertEquals(listOf("Back", "Teams"), screenText(activity))

        activity.setContent {
            AppTheme(theme) {
                topBar({ PanelButton(TeamsListState(showBackButton = false), {}, {}) }, "Teams", false, false)
            }
        }
        settle()
        assertEquals(listOf("Menu", "Teams"), screenText(activity))
    }
}
