package app.codec

import app.cache.MemoryCache
import app.database.GameStore
import app.nav.ExpiryTimer
import app.network.sync.FetchSeasonSuspend
import app.network.sync.TeamApiHost
import app.resource.net
import app.storage.LocalStore
import com.selterex.domain.response.StandingsTab
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * Coordinates standings data from persistence and the network.
 */
class StandingsRepositoryImpl(
    private val textStore: GameStore,
    private val standingsApi: TeamApiHost,
    private val scope: LocalStore,
) : CodecProvider {

    private val dispatcher = Dispatchers.IO
    private val memoryCache = MemoryCache<String, List<StandingsTab>>()
    // How long stored standings count as fresh.
    private val expiry = ExpiryTimer(duration = 90.seconds)
    override fun getSerializer(): CoroutineDispatcher = dispatcher
    private val lock: Mutex = Mutex()
    override fun getSession(): Mutex = lock

    /**
     * Returns a Flow of standings for the given [seasonId], built from the memory cache,
     * the stored JSON and the network.
     *
     * @param seasonId The ID of the season for which to retrieve standings.
     * @return A [Flow] of standings tab lists, or the failure of a fetch.
     */
    fun getStandings(seasonId: Int): Flow<Result<List<StandingsTab>>> {
        // One key per season, shared by the memory cache, the expiry and the store; season 12
        // gives "standings-12".
        val key = "standings-$seasonId"
        return net(
            repository = this,
            cached = memoryCache.get(key),
            onDataLoaded = { memoryCache.put(key, it) },
            getFromPersistence = {
                textStore.queryAll(key)?.let { json ->
                    withContext(dispatcher) { StandingsDecoder(scope, json)() as List<StandingsTab>? }
                } ?: emptyList()
            },
            saveCallResult = { list ->
                val json = withContext(dispatcher) { StandingsEncoder(scope, list)() as String? }
                textStore.commit(key, json)
            },
            shouldFetch = { expiry.isExpired(key) },
            fetchFromNetwork = { withContext(standingsApi.dispatcher) { FetchSeasonSuspend(standingsApi, seasonId)() } },
            onFetchSuccess = { response ->
                expiry.reset(key)
                response.standingsTabs
            },
        )
    }
}
