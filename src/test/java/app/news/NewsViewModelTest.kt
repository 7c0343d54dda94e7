package app.news

import app.codec.MovingClock
import app.codec.NewsRepository
import app.codec.StandIn
import app.nav.EntityType
import app.network.sync.ScoresApiClient
import app.settings.toggleFavoriteJob
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.LeagueData

@RunWith(RobolectricTestRunner::class)
class NewsViewModelTest {
    private val standIn = StandIn(MovingClock(Instant.now()))
    private val data = standIn.data
    private val settings = standIn.settings

    @Before
    fun setUp() {
        standIn.await {
            data.dataResetter.run()
            data.teamRepository.loadTeamsById()
        }
    }

    @After
    fun tearDown() = standIn.close()

    @Test
    fun theFavouriteTeamsNewsAndTheLeaguesNewsLoad() {
        val team = LeagueData.teams.first()
        standIn.await { settings.teamFavorites.toggleFavoriteJob(team.id, EntityType.Team) }
        val viewModel = NewsViewModel(
            data.appInfo, settings.teamFavorites, NewsRepository(ScoresApiClient(data.api, 0)), data.teamRepository,
            settings.appConfig, standIn.messaging, standIn.resources, settings.tracker, data.adConfigurationRepository, standIn.monitor,
            Dispatchers.IO,
        )
        standIn.await { while (viewModel.uiStateFlow.value.tabs.size < 2) delay(10) }

        val (teamTab, leagueTab) = viewModel.uiStateFlow.value.tabs
        assertTrue(teamTab.label.endsWith(team.name))
        assertEquals("WNBA News", leagueTab.label)
        val articles = leagueTab.items.filterIsInstance<Article>()
        assertTrue(articles.isNotEmpty())
        assertTrue(articles.all { !it.url.isNullOrBlank() && it.title != null })
        assertEquals(null, viewModel.uiStateFlow.value.emptyState)
    }
}
