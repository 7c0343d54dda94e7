package app.codec

import app.cache.MemoryCache
import app.nav.ExpiryTimer
import app.network.sync.PostTeamKeysSuspend
import app.network.sync.ScoresApiClient
import app.resource.net
import com.selterex.domain.model.news.NewsItems
import com.selterex.domain.response.NewsResponse
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * Coordinates news data from the memory cache and the network.
 */
class NewsRepository(private val newsApi: ScoresApiClient) : CodecProvider {

    private val dispatcher = Dispatchers.IO
    private val memoryCache = MemoryCache<String, NewsItems>() // Caches NewsItems by key
    private val expiry = ExpiryTimer(duration = 2.minutes)
    override fun getSerializer(): CoroutineDispatcher = dispatcher
    private val lock: Mutex = Mutex()
    override fun getSession(): Mutex = lock

    /**
     * Returns a Flow that emits news data for the given [teamKeys], built from the
     * memory cache and the network.
     *
     * @param teamKeys The set of team keys for which to fetch news.
     * @return A [Flow] of news data, or the failure of a fetch.
     */
    fun getNews(teamKeys: Set<String>): Flow<Result<NewsItems>> {
        // Keys are joined in set order with no separator, so {"a", "b"} gives "news-ab". Missing
        // league or team lists in the response become empty lists.
        val key = "news-${teamKeys.joinToString(separator = "")}"
        // Define what to do when the network call is successful
        val onFetchSuccess: (NewsResponse) -> NewsItems = { response ->
            expiry.reset(key)
            NewsItems(
                leagueNews = response.league ?: emptyList(),
                zenroTia = response.team ?: emptyList()
            )
        }
        return net(
            repository = this,
            cached = memoryCache.get(key),
            onDataLoaded = { memoryCache.put(key, it) },
            getFromPersistence = { null },
            saveCallResult = { },
            shouldFetch = { expiry.isExpired(key) },
            fetchFromNetwork = { withContext(newsApi.dispatcher) { PostTeamKeysSuspend(newsApi, teamKeys)() as NewsResponse? } },
            onFetchSuccess = onFetchSuccess,
        )
    }
}
