/*
 * Checks that one theme choice made in the team-theme view model reaches three places: the
 * settings view model's theme label, the stored app configuration, and the theme holder behind the
 * bars. Both view models come from the application component's factory, so they share its stores.
 * The test picks the teal option and then polls the main looper until both observers show it.
 */
package settings

import android.content.Context
import android.os.Looper
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.test.core.app.ApplicationProvider
import app.api.BASE_URL_PROPERTY
import com.selterex.app.ScoresApplication
import com.selterex.domain.model.theme.Theme
import com.selterex.domain.model.theme.ThemeColor
import com.sports.schedules.scores.basketball.women.wnba.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import teamcolors.color

/** The settings screen and the theme sheet as the app's graph builds them (app/di/ServiceModule's factory). */
@RunWith(RobolectricTestRunner::class)
class SettingsFollowTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The base URL property is set while the test instance is built, before the application
     * component is first read; tearDown clears it again.
     */
    private val server = BackendServer(0).start().also { System.setProperty(BASE_URL_PROPERTY, it.baseUrl) }
    private val graph get() = (context as ScoresApplication).appComponent

    @After
    fun tearDown() {
        server.close()
        System.clearProperty(BASE_URL_PROPERTY)
    }

    @Test
    fun aThemePickedInTheSheetIsStoredAndTheOpenSettingsRowAndTheBarsFollowIt() {
        val settings = graph.viewModelFactory.create(SettingsViewModel::class.java, CreationExtras.Empty)
        val sheet = graph.viewModelFactory.create(TeamThemeViewModel::class.java, CreationExtras.Empty)
        val teal = context.getString(R.string.theme_teal)
        sheet.selectTheme(sheet.uiState.value.first { it.value == ColorOption.Teal })

        val bars = graph.themeProvider.get().themeStateHolder
        var tries = 0
        // The loop leaves only when both the label and the accent colour have changed, or after
        // 500 rounds of about 10 ms each; the assertions below then report whichever is still
        // missing.
        while ((settings.readOnlyState.value?.theme?.label != teal || bars.value.accentColor != ThemeColor.Teal.color) && tries++ < 500) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(teal, settings.readOnlyState.value?.theme?.label)
        assertEquals(Theme.Color(ThemeColor.Teal), graph.appConfig.get().theme)
        assertEquals(ThemeColor.Teal.color, bars.value.accentColor)
    }
}
