package app.codec

import app.storage.LocalStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlin.time.Duration.Companion.minutes

/**
 * Cache-backed repository for schedule weeks.
 */
class ScheduleRepository(
    val api: ScheduleApiHost,
    val store: GameStore,
    val cache: LocalStore,
    val scheduleSource: ScheduleSource
) : CodecProvider {

    override val serializer: CoroutineDispatcher = Dispatchers.IO
    /**
     * Values are held as Any, so readers must cast. Entries expire after five minutes.
     */
    val memory = MemoryCache<String, Any>()
    val expiry = ExpiryTimer(5.minutes)
    override val session: Mutex = Mutex()

}
