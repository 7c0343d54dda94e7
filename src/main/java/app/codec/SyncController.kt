/*
 * Holds the shared state for syncing team records: the API, caches, a ten-second throttle and a
 * state flow of records keyed by integer. On construction it runs a RefreshRetryLoop refresh for
 * every divisionFlow emission and launches TeamRecordsLoader in the given scope. Actions read and
 * write the flow through this object.
 */
package app.codec

import app.network.sync.ScheduleApiHost
import app.storage.LocalStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.database.GameStore
import app.nav.ExpiryTimer
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class SyncController(
    val api: ScheduleApiHost,
    repository: GameRepository,
    val cache: GameStore,
    val prefs: LocalStore,
    coroutineScope: CoroutineScope
) {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    val throttle = ExpiryTimer(10.toDuration(DurationUnit.SECONDS))

    val stateFlow = MutableStateFlow<Map<Int, Any?>>(emptyMap())

    val scope: StateFlow<Map<Int, Any?>> = stateFlow.asStateFlow()

    fun getRecords(): Map<Int, Any?> = stateFlow.value

    init {
        repository.divisionFlow.onEach { RefreshRetryLoop(this).refresh() }.launchIn(coroutineScope)

        coroutineScope.launch(block = TeamRecordsLoader(this))
    }
}
