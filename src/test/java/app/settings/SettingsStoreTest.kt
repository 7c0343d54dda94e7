/*
 * Checks that settings written through one Graph are read back by a second Graph opened on the
 * same files, and that favourite toggles persist and are tracked. Each test closes its first Graph
 * before building the next, because the files can be opened again only after the first stores'
 * scopes have ended. appConfig.run() comes before any read of theme, mode or isPremium, and
 * settingsRepository.loadSettings() comes before isAdsEnabled().
 */
package app.settings

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.nav.EntityType
import com.selterex.domain.model.config.ModeSetting
import com.selterex.domain.model.theme.Theme
import com.selterex.domain.model.theme.ThemeColor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun settingsWrittenReadBackFromANewStore() = runBlocking {
        val first = Graph(context)
        // the app's defaults before anything is stored: the women's app is purple, logos on
        first.appConfig.run()
        assertEquals(Theme.Color(ThemeColor.Purple), first.appConfig.theme)
        assertTrue(first.appConfig.isPremium)
        // nothing bought: ads stay until a purchase is verified
        first.settingsRepository.loadSettings()
        assertFalse(first.appConfig.isAdsEnabled())

        first.appConfig.updateTheme(Theme.Team(12))
        // ModeSettingSetter is built and invoked in one expression, so the night mode is written
        // here.
        ModeSettingSetter(first.appConfig, ModeSetting.Night)()
        ShowLogosSaver(first.appConfig, false)
        first.settingsRepository.addToSet("migration-2024-08-15")
        first.settingsRepository.setPurchaseVerified(true)

        // The first stores must be closed before the second Graph opens the same files.
        first.close()
        val again = Graph(context)
        again.appConfig.run()
        assertEquals(Theme.Team(12), again.appConfig.theme)
        assertEquals(ModeSetting.Night, again.appConfig.modeSetting)
        // isPremium was true under the defaults and reads false once the written settings are
        // loaded.
        assertFalse(again.appConfig.isPremium)
        again.settingsRepository.loadSettings()
        assertTrue(again.appConfig.isAdsEnabled())
        // isMigrationDone is true only for the id stored through addToSet. Any other id stays
        // false.
        assertTrue(again.settingsRepository.isMigrationDone("migration-2024-08-15"))
        assertFalse(again.settingsRepository.isMigrationDone("migration-2025-05-25"))
    }

    @Test
    fun favouriteToggles() = runBlocking {
        val graph = Graph(context)
        // Toggling 5, then 9, then 5 again leaves only 9, because the second toggle of 5 removes
        // it.
        graph.teamFavorites.toggleFavoriteJob(5, EntityType.Team)
        graph.teamFavorites.toggleFavoriteJob(9, EntityType.Team)
        graph.teamFavorites.toggleFavoriteJob(5, EntityType.Team)
        assertEquals(setOf(9), graph.teamFavorites.favoriteIds)

        graph.close()
        val again = Graph(context)
        // The new Graph's favourites are read only when loadFavorites runs.
        again.teamFavorites.loadFavorites()
        assertEquals(setOf(9), again.teamFavorites.favoriteIds)
        // The events come from the first Graph's recorder: two adds, then one remove, in call
        // order. The first event's map names the entity type under "screen".
        assertEquals(
            listOf("favorite_added", "favorite_added", "favorite_removed"),
            graph.events.map { it.first },
        )
        assertEquals(mapOf("screen" to "Team"), graph.events.first().second)
    }
}
