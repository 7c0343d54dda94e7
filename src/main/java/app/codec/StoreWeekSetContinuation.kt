package app.codec

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun WeekKeyRepository.storeWeekSet(
    weekNumber: Int,
    teamIds: Set<String>,
) {
    // Memory is updated first, so it holds the set even if encoding fails. Week 3 is stored under
    // "wk-3".
    weekKeyCache[weekNumber] = teamIds
    val bytes = withContext(Dispatchers.IO) { localStore.encode(teamIds) } ?: return
    database.commit("wk-$weekNumber", bytes)
}
