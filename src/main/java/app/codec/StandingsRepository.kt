/*
 * Exposes the API host publicly so TeamSeasonFetch can reach it, and serves the IO dispatcher
 * through the CodecProvider getters.
 */
package app.codec

import app.cache.MemoryCache
import app.network.sync.ScoresApiHost
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex

/**
 * Holds the [ScoresApiHost] together with its dispatcher, memory cache and lock.
 */
class StandingsRepository(val standingsApi: ScoresApiHost) : CodecProvider {

    private val dispatcher = Dispatchers.IO
    private val memoryCache = MemoryCache<String, Any>()
    override fun getSerializer(): CoroutineDispatcher = dispatcher
    /**
     * Created once per instance, so every getSession call returns this same lock.
     */
    private val lock: Mutex = Mutex()
    override fun getSession(): Mutex = lock
}
