/*
 * Supplies a league's week keys, memoized per league id in a concurrent map and otherwise decoded
 * on the IO dispatcher from the record stored under "wk-<leagueId>".
 */
package app.codec

import app.database.GameStore
import app.storage.LocalStore
import com.selterex.domain.model.league.Week
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

class WeekKeyRepository(
    val apiClient: GameStore,
    val localStore: LocalStore,
) {
    val dispatcher = Dispatchers.IO
    val weekKeyCache = ConcurrentHashMap<Int, Set<Week>>()

    suspend fun getWeekKeys(leagueId: Int): Set<Week> {
        // An empty cached set counts as a miss, so the store is queried again.
        weekKeyCache[leagueId]?.let {
            if (it.isNotEmpty()) return it
        }

        // Without a stored record the cached value is returned, else an empty set; league 7 reads
        // key "wk-7".
        val s = apiClient.queryAll("wk-$leagueId") ?: return weekKeyCache[leagueId] ?: emptySet()

        // A null decode leaves the cache as it was, so the return below falls back to the earlier
        // value or an empty set.
        withContext(dispatcher) {
            (WeekDecoder(localStore, s)() as Set<Week>?)?.let { weekKeyCache[leagueId] = it }
        }

        return weekKeyCache[leagueId] ?: emptySet()
    }
}
