/*
 * Runs SettingsMigrator over legacy entries written straight into the GameStore database and
 * checks where each one ends up. The legacy theme moves into the app config, the legacy filter
 * list moves into ScheduleFiltersRepository, and all three legacy keys are removed. A second run,
 * after a new legacy theme is written, shows that finished migrations are recorded and not
 * repeated. The Graph supplies the settings objects, and appConfig.run() loads the config before
 * the migrator is built on it.
 */
package app.settings

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.codec.ScheduleFiltersRepository
import app.database.GameStore
import app.db.DatabaseHelper
import app.storage.LocalStore
import com.selterex.domain.model.theme.Theme
import com.selterex.domain.model.theme.ThemeColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsMigratorTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun legacySettingsMoveOnceAndTheIdsAreKept() = runBlocking {
        val graph = Graph(context)
        graph.appConfig.run()
        val serializer = LocalStore()
        val store = GameStore(DatabaseHelper(context, context.packageName + ".db", null, 28, 0))
        val filters = ScheduleFiltersRepository(store, serializer)
        val migrator = SettingsMigrator(
            graph.settingsRepository, graph.configurationDataSource, graph.channelSettingDataSource, store, filters,
            serializer, graph.appConfig, CoroutineScope(Dispatchers.IO),
        )
        // as an old version left them: a legacy theme, legacy filters and a stale cache
        store.commit("theme", """{"themeColor":"gold"}""")
        // The three legacy filters map to one conference id, one team id and the favourites flag.
        // The checks below expect setOf(3), setOf(7) and true.
        store.commit("scheduleFilters", """[{"type":"conference","conferenceId":3},{"type":"team","teamId":7},{"type":"favorites"}]""")
        store.commit("standings2", "{}")

        RunThreeStepUpdate(migrator)()

        assertEquals(Theme.Color(ThemeColor.Gold), graph.appConfig.theme)
        val moved = filters.filters.value
        assertEquals(setOf(3), moved.conferences)
        assertEquals(setOf(7), moved.teams)
        assertEquals(true, moved.teamFavorites)
        // queryAll returns null for each key once the migration has deleted it, including the
        // standings2 cache, which is dropped rather than moved.
        for (key in listOf("theme", "scheduleFilters", "standings2")) assertNull(store.queryAll(key))

        // the ids are recorded: a legacy entry written later is left alone
        store.commit("theme", """{"teamId":12}""")
        // On the second run the stored theme stays Gold and the newly written entry is left
        // exactly as written.
        RunThreeStepUpdate(migrator)()
        assertEquals(Theme.Color(ThemeColor.Gold), graph.appConfig.theme)
        assertEquals("""{"teamId":12}""", store.queryAll("theme"))
        // Closing ends the DataStores, so a later Graph in the same process can open the same
        // files again.
        graph.close()
    }
}
