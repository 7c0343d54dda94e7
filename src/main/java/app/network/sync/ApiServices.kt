package app.network.sync

import app.api.ScoresService
import app.storage.LocalStore
import com.selterex.domain.model.alarm.Alarm
import com.selterex.domain.model.alarm.AlarmKey
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ApiServices(val api: ScoresService, val localStore: LocalStore, kind: Int) {
    /**
     * This dispatcher is always Dispatchers.IO, whatever kind is passed.
     */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /** Posts the device's alarms with its push token; true when the server took them. */
    suspend fun sendAlarms(token: String, userId: String, alarms: Map<AlarmKey, Alarm>): Boolean =
        SyncAlarmsSuspend(userId, token, alarms, this)()
}
