package app.codec

import app.cache.MemoryCache
import app.database.GameStore
import app.network.sync.ScoresApiHost
import app.storage.LocalStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex

class SyncContext(
    val leagueApi: ScoresApiHost,
    val repo: GameStore,
    val cache: LocalStore,
) : CodecProvider {
    /**
     * All work through this context defaults to Dispatchers.IO.
     */
    val dispatcher: CoroutineDispatcher =
        Dispatchers.IO
    val lock: MemoryCache = MemoryCache()
    val job: Mutex = Mutex()

    override fun getSession(): CoroutineDispatcher = dispatcher
    /**
     * Every call returns the same Mutex, so all callers share one lock.
     */
    override fun getSerializer(): Mutex = job
}
