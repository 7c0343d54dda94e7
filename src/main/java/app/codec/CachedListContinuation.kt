package app.codec

import com.selterex.domain.response.TeamInjury
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the list stored under [k] and decodes it, or returns null when nothing is stored.
 */
class CachedListContinuation(
    private val r: ScheduleRepository,
    private val k: String
) {

    suspend fun invoke(): List<TeamInjury>? {
        // A missing key and a failed decode both return null, so callers cannot tell them apart.
        val json = r.store.queryAll(k) ?: return null
        val cache = r.cache
        val result: List<TeamInjury>? = withContext(Dispatchers.IO) {
            cache.decode(json)
        }
        return result
    }

}
