package app.codec

import com.selterex.domain.response.TeamInjury
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Encodes a list and stores it under [key] when encoding succeeds.
 */
class SaveListContinuation(
    private val c: ScheduleRepository,
    private val key: String
) {

    suspend fun invoke(list: List<TeamInjury>): Unit {
        val cache = c.cache
        val encoded = withContext(Dispatchers.IO) {
            cache.encode(list)
        }
        // When encoding yields null, nothing is written and any earlier value under the key stays.
        if (encoded != null) {
            c.store.commit(key, encoded)
        }
        return Unit
    }

}
