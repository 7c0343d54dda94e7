package zenrotia

import androidx.lifecycle.SavedStateHandle
import app.codec.MovingClock
import app.codec.NewsRepository
import app.codec.StandIn
import app.news.Article
import app.network.sync.ScoresApiClient
import com.selterex.app.navigation.TeamTab
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.LeagueData

@RunWith(RobolectricTestRunner::class)
class ZenroTiaViewModelTest {
    private val standIn = StandIn(MovingClock(Instant.now()))
    private val data = standIn.data

    @After
    fun tearDown() = standIn.close()

    @Test
    fun theTeamNewsTabListsTheTeamsHeadlines() {
        standIn.await { data.dataResetter.run() }
        val team = LeagueData.teams.first()
        val vm = ZenroTiaViewModel(
            SavedStateHandle(mapOf("id" to team.id, "tab" to TeamTab.News)), standIn.monitor,
            NewsRepository(ScoresApiClient(data.api, 0)), standIn.messaging, standIn.resources, Dispatchers.IO,
        )
        vm.onResume()
        standIn.await { while (vm.state.value.items.isEmpty()) delay(10) }

        val articles = vm.state.value.items.filterIsInstance<Article>()
        assertTrue(articles.isNotEmpty())
        assertTrue(articles.all { it.title!!.contains(team.name) && !it.url.isNullOrBlank() })
        assertEquals(articles.size, articles.map { it.url }.distinct().size)
        assertEquals(null, vm.state.value.emptyState)
    }
}
