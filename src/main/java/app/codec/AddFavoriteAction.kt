/*
 * Refreshes the controller's team records through a throttle: it fetches all records via
 * withRetry(2), rekeys them by integer, publishes them on the state flow and commits their JSON to
 * the cache. A failure is logged and clears the throttle.
 */
package app.codec

import app.network.sync.FetchAllSuspend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.Log2
import com.selterex.domain.model.team.TeamRecord
import kotlinx.serialization.encodeToString

class AddFavoriteAction(
    private val controller: SyncController
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The throttle is reset before the fetch, so overlapping calls return early, and the catch
        // clears it so a failed refresh can run again at once.
        if (!controller.throttle.isExpired("")) return

        controller.throttle.reset("")

        try {
            val res = controller.api.withRetry(2) { FetchAllSuspend(controller.api)() } as Map<*, *>?
                ?: return
            // Keys that are not numbers are stored under 0
            val records = res.entries.associate { ((it.key as String).toIntOrNull() ?: 0) to it.value as TeamRecord }

            controller.stateFlow.value = records

            val jsonString: String? = withContext(Dispatchers.IO) {
                controller.prefs.format().encodeToString(records)
            }

            if (jsonString != null) {
                controller.cache.commit("team-records", jsonString)
            }
        } catch (e: Throwable) {
            Log2.log(4, "refreshRecords", e, Log2.tag(scope))
            controller.throttle.clear("")
        }
    }
}
