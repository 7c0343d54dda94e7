/*
 * Runs TeamFavoriteAction twice for team 7 over components joined from the DataGraph and the
 * Graph. It checks that the theme, the schedule filters and the favourites each hold team 7
 * exactly once. The count of "favorite_added" events is one, so the second run neither toggles the
 * favourite off nor adds it again.
 */
package app.settings

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.codec.DataGraph
import app.codec.ScheduleFiltersRepository
import app.database.GameStore
import com.selterex.domain.model.theme.Theme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TeamFavoriteActionTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun aTeamLinkSetsItsThemeFiltersAndFavouriteOnce() = runBlocking {
        val scope = CoroutineScope(SupervisorJob())
        val graph = Graph(context)
        val data = DataGraph(context, scope)
        // The filters repository uses the DataGraph's own database helper and serializer, so it
        // shares their data.
        val filters = ScheduleFiltersRepository(GameStore(data.helper), data.serializer)
        val components = TeamSetupComponents(data.teamRepository, graph.appConfig, filters, graph.teamFavorites, graph.tracker, scope)

        TeamFavoriteAction(components, 7).run()
        // A plain toggle on this second run would remove team 7. The checks below therefore show
        // that the action adds the favourite only when it is missing.
        TeamFavoriteAction(components, 7).run()

        assertEquals(Theme.Team(7), graph.appConfig.theme)
        assertEquals(setOf(7), filters.filters.value.teams)
        assertEquals(setOf(7), graph.teamFavorites.favoriteIds)
        assertEquals(1, graph.events.count { it.first == "favorite_added" })
        scope.cancel()
        graph.close()
    }
}
