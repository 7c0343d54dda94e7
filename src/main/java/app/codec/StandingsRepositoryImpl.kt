package app.codec

import app.cache.MemoryCache
import app.database.GameStore
import app.nav.ExpiryTimer
import app.network.sync.FetchSeasonSuspend
import app.network.sync.TeamApiHost
import app.resource.net
import app.storage.LocalStore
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
) : CollapseToggleRef {

    private val dispatcher = Dispatchers.IO
    private val memoryCache = MemoryCache()
    // How long stored standings count as fresh.
    private val expiry = ExpiryTimer(duration = 90.seconds)
    override val session: CoroutineDispatcher get() = dispatcher
    override val serializer: Mutex = Mutex()

    /**
     * Returns a Flow of standings for the given [seasonId], built from the memory cache,
     * the stored JSON and the network.
     *
     * @param seasonId The ID of the season for which to retrieve standings.
     * @return A [Flow] of standings lists.
     */
    fun getStandings(seasonId: Int): Flow<List<*>> {
        // One key per season, shared by the memory cache, the expiry and the store; season 12
        // gives "standings-12".
        val key = "standings-$seasonId"
        return net(
            repository = this,
            cached = memoryCache.get(key) as List<*>?,
            onDataLoaded = { memoryCache.put(it, key) },
            getFromPersistence = {
                textStore.queryAll(key)?.let { json ->
                    withContext(dispatcher) { StandingsDecoder(scope, json)() }
                } ?: emptyList()
            },
            saveCallResult = { list ->
                val json = withContext(dispatcher) { StandingsEncoder(scope, list)() }
                textStore.commit(key, json)
            },
            shouldFetch = { expiry.isExpired(key) },
            fetchFromNetwork = { withContext(standingsApi.dispatcher) { FetchSeasonSuspend(standingsApi, seasonId) } },
            onFetchSuccess = { list ->
                expiry.markFresh(key)
                list
            },
        )
    }
}
