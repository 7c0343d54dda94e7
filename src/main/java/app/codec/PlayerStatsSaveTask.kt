/*
 * Encodes player stats to JSON with the store's format on the IO dispatcher, then commits the
 * string to the game store under the given key.
 */
package app.codec

import com.selterex.domain.model.stats.season.PlayerStats
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlayerStatsSaveTask(
    private val repository: PlayerStatsRepository,
    private val statsKey: String
) {
    suspend operator fun invoke(stats: PlayerStats) {
        val store = repository.cache
        val json = withContext(Dispatchers.IO) {
            repository.prefs.format().encodeToString(stats)
        }
        store.commit(statsKey, json)
    }
}
