/*
 * Checks that ThemeProvider's view state follows the stored theme and mode. It starts purple in
 * day mode, and after the theme is set to red and the mode to night, themeStateHolder emits a dark
 * red state. appConfig.run() loads the settings before the provider reads them. The night state is
 * awaited with first under a five-second timeout, because the change reaches the flow
 * asynchronously on the Default scope.
 */
package app.settings

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.codec.DataGraph
import com.selterex.domain.model.config.ModeSetting
import com.selterex.domain.model.theme.Theme
import com.selterex.domain.model.theme.ThemeColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import teamcolors.color

@RunWith(RobolectricTestRunner::class)
class ThemeProviderTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun themeFollowsTheStoredThemeAndMode() = runBlocking {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        val graph = Graph(context)
        graph.appConfig.run()
        val data = DataGraph(context, scope)
        val provider = ThemeProvider(graph.appConfig, ScheduleTextFormatter(context, graph.appInfo), data.teamRepository, scope)
        // the women's app starts purple, by day
        val start = provider.createViewState()
        assertEquals(ThemeColor.Purple.color, start.accent)
        assertFalse(start.isDark)

        graph.appConfig.updateTheme(Theme.Color(ThemeColor.Red))
        ModeSettingSetter(graph.appConfig, ModeSetting.Night)()
        // first suspends until one state carries both changes, so any state with only the red
        // accent or only the dark mode is skipped.
        val night = withTimeout(5_000) { provider.themeStateHolder.first { it.isDark && it.accentColor == ThemeColor.Red.color } }
        // The night state's header alpha is expected to be exactly 0.65.
        assertEquals(0.65f, night.headerAlpha)
        // The scope is cancelled before the Graph closes its stores.
        scope.cancel()
        graph.close()
    }
}
