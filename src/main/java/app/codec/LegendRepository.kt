package app.codec

import app.cache.MemoryCache
import app.database.GameStore
import app.model.LegendLabel
import app.nav.ExpiryTimer
import app.network.sync.FetchStandingsSuspend
import app.network.sync.RosterDataSource
import app.storage.LocalStore
import com.selterex.domain.response.LegendKey
import com.selterex.domain.response.LegendsResponse
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Coordinates legend data from persistence and the network.
 */
class LegendRepository(
    private val api: RosterDataSource,
    private val textStore: GameStore,
    private val scope: LocalStore,
) : CoroutineScope {

    // How long legend data counts as fresh before a refresh is launched.
    private val expiry = ExpiryTimer(duration = 12.hours)
    private val memoryCache = MemoryCache<String, LegendsResponse>()
    val dispatcher = Dispatchers.IO

    override val coroutineContext: CoroutineContext get() = dispatcher

    suspend fun getLegendLabel(seasonId: Int, key: String): LegendLabel? {
        // getData runs with this withContext scope as its receiver, so a refresh it launches is a
        // child of that block and finishes before the result is returned here.
        val data = withContext(dispatcher) { getData(seasonId) }
        val legend = data?.legends?.get(LegendKey(key))
        return if (legend != null) LegendLabel(legend.label, legend.note) else null
    }

    /** The league's legends: stored or cached ones first, else fetched. */
    suspend operator fun get(fetch: LegendFetch): LegendsResponse? = withContext(dispatcher) { getData(fetch.leagueId) }

    private suspend fun CoroutineScope.getData(seasonId: Int): LegendsResponse? {
        // Must match the key built in fetchLegend; season 7 gives "legends-7" for the cache, the
        // expiry and the store.
        val key = "legends-$seasonId"

        // 1. Memory cache first.
        var data = memoryCache.get(key)

        // 2. Otherwise read the stored JSON and decode it on the IO dispatcher.
        if (data == null) {
            data = textStore.queryAll(key)?.let { json ->
                withContext(dispatcher) { DecodeLegendsResponseJob(scope, json)() as LegendsResponse? }
            }
        }

        // 3. Cache whatever we have and return it.
        if (memoryCache.get(key) == null && data != null) {
            // Stores only when the memory cache had nothing, so decoded stored data is kept for
            // later calls.
            memoryCache.put(key, data)
        }
        if (data != null) {
            // Expired data is still returned; a refresh is launched in the calling scope.
            if (expiry.isExpired(key)) {
                launch { fetchLegend(seasonId) }
            }
            return data
        }

        // Nothing cached or stored: fetch from the network.
        return fetchLegend(seasonId)
    }

    /**
     * Fetches legends from the API, marks them fresh, caches them in memory and stores their JSON.
     * Returns null when the API returns nothing or anything fails.
     */
    private suspend fun fetchLegend(seasonId: Int): LegendsResponse? {
        val key = "legends-$seasonId"
        return try {
            val data = api.execute(2, FetchStandingsSuspend(api, seasonId)::invoke) ?: return null

            // Marked fresh and cached before encoding and storing, so a failure in those later
            // steps still leaves fresh data in memory while null is returned.
            expiry.reset(key)
            memoryCache.put(key, data)

            val json = withContext(dispatcher) { EncodeLegendsJob(scope, data)() as String? }
            textStore.commit(key, json)

            data
        } catch (e: Throwable) {
            // Any failure, including encoding or storing, yields null rather than an exception.
            null
        }
    }
}
