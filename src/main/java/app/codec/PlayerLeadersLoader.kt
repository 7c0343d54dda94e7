package app.codec

import com.selterex.domain.model.stats.leader.PlayerBririRo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds a value from the given [PlayerBririRo] on the IO dispatcher and
 * commits it to the repository's store under [statName].
 */
class PlayerLeadersLoader(
    private val repository: PlayerLeadersRepository,
    private val statName: String
) {
    suspend fun load(leaders: PlayerBririRo) {
        val store = repository.teamCache
        // Only building the key runs on the IO dispatcher; the commit below runs on the caller's
        // context.
        val key = withContext(Dispatchers.IO) {
            PlayerBririRoEncoder(repository.fetchPolicy, leaders)() as String?
        }
        store.commit(statName, key)
    }
}
