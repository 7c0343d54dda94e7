package app.codec

import app.database.AlarmDeleteByKeysContinuation
import app.database.AlarmLoader
import app.database.AlarmStore
import app.database.GameStore
import app.storage.LocalStore
import app.logging.error
import app.logging.logger
import app.nav.LogIdProvider
import app.network.sync.ApiServices
import com.selterex.domain.model.alarm.Alarm
import com.selterex.domain.model.alarm.AlarmKey
import com.selterex.domain.model.alarm.AlarmMessage
import com.selterex.domain.model.alarm.hasAnyNotification
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext

class AlarmNotifier(
    val api: AlarmStore,
    val tokenProvider: PushTokenRepository,
    val alarmRemote: LogIdProvider,
    val alarmStore: ApiServices,
    val messenger: GameStore,
    val alarmsDao: LocalStore,
    val scope: CoroutineScope,
) {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
    var lastAlarm: Alarm? = null
    /**
     * Concurrent map, so getAlarm can read it from any thread.
     */
    var alarms = ConcurrentHashMap<AlarmKey, Alarm>()

    /**
     * With no replay or buffer, emit suspends until every current collector receives it.
     */
    val channel = MutableSharedFlow<AlarmMessage>()
    val channelFlow = channel.asSharedFlow()

    // Skips alarms without any notification and repeats of the last stored alarm.
    internal suspend fun notifyAlarm(alarm: Alarm) {
        if (!alarm.hasAnyNotification || alarm == lastAlarm) return
        // Set before encoding, so an alarm whose encoding returns null is still a repeat next time
        // and is not retried.
        lastAlarm = alarm
        val message = withContext(Dispatchers.IO) {
            alarmsDao.encode(alarm)
        }
        if (message != null) {
            // Fixed key, so each stored alarm replaces the previous one.
            messenger.commit("alarm_default", message)
        }
    }

    suspend fun sendAlarms(alarms: Map<AlarmKey, Alarm>): Boolean {
        // A null token returns false without making a request.
        val token = fetchPushToken() ?: return false
        return try {
            val requestId = alarmRemote.createId()
            alarmStore.sendAlarms(token, requestId, alarms)
        } catch (e: Throwable) {
            logger().error("Sending Alarms", e)
            false
        }
    }

    /** Saves [alarm] under [key] on the server, then in the database, and reports the outcome on [channel]. */
    suspend fun sendAlarms(alarm: Alarm, forceNotify: Boolean, key: AlarmKey, message: AlarmMessage) =
        withContext(dispatcher) { AlarmUpdateAction(this@AlarmNotifier, alarm, forceNotify, key, message)() }

    fun getAlarm(alarmKey: AlarmKey): Alarm? = alarms[alarmKey]

    /** Removes every alarm on the server, then here; true when the server took the empty list. */
    suspend fun clearCache(): Boolean = withContext(dispatcher) {
        if (!sendAlarms(emptyMap())) return@withContext false
        AlarmDeleteByKeysContinuation(api, AlarmLoader(api).load().keys, null)()
        alarms.clear()
        true
    }

    /** Reads the stored alarms and the last alarm used. */
    suspend fun loadAlarms() {
        alarms = ConcurrentHashMap(AlarmLoader(api).load())
        val value = messenger.queryAll("alarm_default")
        lastAlarm = value?.let { alarmsDao.decode<Alarm>(it) }
    }

    // A missing or blank token triggers a refresh; null is returned in that case.
    suspend fun fetchPushToken(): String? {
        val cached = tokenProvider.getCurrentToken()?.value
        if (cached.isNullOrBlank()) {
            tokenProvider.refreshToken()
            return null
        }
        return cached
    }
}
