package app.codec

import app.cache.MemoryCache
import app.nav.ExpiryTimer
import app.database.GameStore
import app.network.sync.ScoresApiClient
import app.storage.LocalStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlin.time.Duration.Companion.seconds

/**
 * Each instance owns its own Mutex and caches, so separate instances never share locking or cached
 * state.
 */
class AppDependencies(
    val apiClient: GameStore,
    val localStore: LocalStore,
    val managerImpl: ScoresApiClient
): CodecProvider {
    override val session: CoroutineDispatcher = Dispatchers.IO
    override val serializer: Mutex = Mutex()

    val requestQueue = MemoryCache()
    val timedCache = ExpiryTimer(30.seconds)
}
