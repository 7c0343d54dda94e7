/*
 * Updates the in-memory weekKeyCache first, then encodes on IO and commits under
 * "wk-<weekNumber>"; a null encoding leaves only the memory entry.
 */
package app.codec

import com.selterex.domain.model.league.Week
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WeekKeyRepository.storeWeekSet(
    weekNumber: Int,
    teamIds: Set<Week>,
) {
    weekKeyCache[weekNumber] = teamIds
    val bytes = withContext(Dispatchers.IO) { localStore.encode(teamIds) } ?: return
    apiClient.commit("wk-$weekNumber", bytes)
}
