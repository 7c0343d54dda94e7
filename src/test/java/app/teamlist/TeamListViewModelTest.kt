/*
 * Builds the data and settings graphs on an IO scope and resets the data to its seed before each
 * test. It then checks the team list view model: one item per active team, names in
 * case-insensitive order, and a star that follows the shared favourites store. The await helper
 * runs suspend work on the scope and pumps the Robolectric main looper while it waits, so work
 * posted to the main thread still reaches the view model's state.
 */
package app.teamlist

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.codec.DataGraph
import app.game.alarmNotifier
import app.nav.EntityType
import app.settings.Graph
import app.settings.TeamLogoResolver
import app.settings.toggleFavoriteJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TeamListViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var scope: CoroutineScope
    private lateinit var data: DataGraph
    private lateinit var settings: Graph

    @Before
    fun setUp() {
        // SupervisorJob keeps one failed child from cancelling its siblings; tearDown cancels the
        // whole scope so no work outlives a test.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        data = DataGraph(context, scope)
        settings = Graph(context)
        // the offline seed's teams
        await {
            // runCatching swallows a failed reset, so loadTeamsById still runs on whatever data is
            // present.
            runCatching { data.dataResetter.run() }
            data.teamRepository.loadTeamsById()
        }
    }

    @After
    fun tearDown() {
        scope.cancel()
        settings.close()
    }

    /**
     * Polls instead of blocking on the result because the main looper must be idled between
     * checks; otherwise anything posted to the main thread would never run. The final runBlocking
     * only returns the value of an already finished job or rethrows its failure.
     */
    private fun <T> await(block: suspend () -> T): T {
        val result = scope.async { block() }
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return runBlocking { result.await() }
    }

    private fun TeamListViewModel.awaitItems(check: (List<Item>) -> Boolean): List<Item> {
        // Checks every 10 ms inside await, so the looper keeps being pumped; there is no timeout,
        // so a check that never holds hangs the test.
        await { while (!check(listState.value.items)) delay(10) }
        return listState.value.items
    }

    @Test
    fun theTeamsAreListedByNameAndAFavouriteGetsItsStar() {
        val viewModel = TeamListViewModel(
            data.appInfo, data.teamRepository, settings.appConfig, settings.teamFavorites,
            TeamLogoResolver(context, data.teamRecordsRepository, settings.appConfig, scope), alarmNotifier(context, data, scope),
        )
        val items = viewModel.awaitItems { it.isNotEmpty() }
        val names = items.map { it.teamName.text(false) }
        assertEquals(data.teamRepository.activeTeams().size, items.size)
        // Sorting with lowercase keys makes "apple" come before "Banana", so a case-sensitive
        // order fails here.
        assertEquals(names.sortedBy { it.lowercase() }, names)
        assertTrue(items.none { it.favoriteState.favorite })

        // the star follows a favourite set anywhere in the app; setting it again removes it
        val team = items[1]
        // The toggle goes to the settings store directly, not through the view model, so the star
        // showing up proves the list observes that store. items[1] requires at least two seeded
        // teams.
        await { settings.teamFavorites.toggleFavoriteJob(team.teamId, EntityType.TeamList) }
        val starred = viewModel.awaitItems { list -> list.any { it.favoriteState.favorite } }
        assertEquals(listOf(team.teamId), starred.filter { it.favoriteState.favorite }.map { it.teamId })
        await { settings.teamFavorites.toggleFavoriteJob(team.teamId, EntityType.TeamList) }
        viewModel.awaitItems { list -> list.none { it.favoriteState.favorite } }
    }
}
