/*
 * Builds the data layer with DataGraph against a base URL where nothing answers, favourites three
 * seeded teams, runs ShortcutRefresher through ShortcutPublisher, and reads the dynamic shortcuts
 * back from ShortcutManagerCompat. Each expected shortcut id has the form "team-" plus the team
 * id, and its short label is the team's primary name. Loading and toggling finish inside
 * runBlocking before the publisher is built. The refresh then runs on the IO scope while the test
 * thread idles the main looper, and the scope and the Graph are both closed at the end.
 */
package app.settings

import android.content.Context
import android.os.Looper
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.test.core.app.ApplicationProvider
import app.api.BASE_URL_PROPERTY
import app.codec.DataGraph
import app.nav.EntityType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShortcutPublisherTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun eachFavouriteTeamGetsAShortcut() {
        // no server: the start loads the offline seed (four teams)
        System.setProperty(BASE_URL_PROPERTY, "http://127.0.0.1:9")
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val data = DataGraph(context, scope)
        val graph = Graph(context)
        runBlocking {
            // runCatching swallows any failure of the reset, so the test goes on with whatever the
            // reset stored.
            runCatching { data.dataResetter.run() }
            data.teamRepository.loadTeamsById()
            // Sorting by primaryName gives a fixed order, so indexes 0 to 2 name the same three
            // teams here and in the later read. Toggling them out of order shows the result does
            // not depend on toggle order.
            val teams = data.teamRepository.teamsByIdView.value.values.sortedBy { it.primaryName }
            graph.teamFavorites.toggleFavoriteJob(teams[2].id, EntityType.Team)
            graph.teamFavorites.toggleFavoriteJob(teams[0].id, EntityType.Team)
            graph.teamFavorites.toggleFavoriteJob(teams[1].id, EntityType.Team)
        }
        val publisher = ShortcutPublisher(
            context, graph.appInfo, data.teamRepository, graph.teamFavorites, data.gameRepository,
            ScheduleTextFormatter(context, graph.appInfo), TeamLogoResolver(context, data.teamRecordsRepository, graph.appConfig, scope),
            Dispatchers.IO,
        )
        // publishing runs on the main thread: it is let run while the refresh waits for it
        val job = scope.launch { ShortcutRefresher(publisher).Refresh() }
        // If the looper were not idled, the main-thread part of publishing would never run and
        // this loop would not end.
        while (!job.isCompleted) shadowOf(Looper.getMainLooper()).idle()

        // The teams are read and sorted again in the same way to build the expected ids.
        val teams = data.teamRepository.teamsByIdView.value.values.sortedBy { it.primaryName }
        val published = ShortcutManagerCompat.getDynamicShortcuts(context)
        // three favourites: one shortcut each, no games and no static entries
        assertEquals(setOf("team-${teams[0].id}", "team-${teams[1].id}", "team-${teams[2].id}"), published.map { it.id }.toSet())
        // Only the first team's label is checked, against its primaryName.
        assertEquals(teams[0].primaryName, published.single { it.id == "team-${teams[0].id}" }.shortLabel)
        // The scope is cancelled before the Graph closes its stores.
        scope.cancel()
        graph.close()
    }
}
