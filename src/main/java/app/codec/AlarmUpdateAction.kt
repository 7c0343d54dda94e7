/*
 * Applies one alarm change: it notifies the owner, builds a copy of the owner's alarm map with the
 * alarm added or removed, and sends it. Only after a successful send is the copy kept and the
 * alarm written to or deleted from the database. Either way, a result message follows after a
 * half-second pause.
 */
package app.codec

import com.selterex.domain.model.alarm.Alarm
import com.selterex.domain.model.alarm.AlarmKey
import com.selterex.domain.model.alarm.AlarmMessage
import com.selterex.domain.model.alarm.hasAnyNotification
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.database.AlarmDeleteByKeyContinuation
import app.database.AlarmWriter
import java.util.concurrent.ConcurrentHashMap

class AlarmUpdateAction(
    private val owner: AlarmNotifier,
    private val alarm: Alarm,
    private val forceNotify: Boolean,
    private val key: AlarmKey,
    private val message: AlarmMessage
) {
    suspend operator fun invoke() {
        owner.notifyAlarm(alarm)

        val hasNotification = alarm.hasAnyNotification || forceNotify

        // Working on a copy means a failed send leaves owner.alarms unchanged.
        val updatedMap = ConcurrentHashMap(owner.alarms)
        if (hasNotification) {
            updatedMap[key] = alarm
        } else {
            updatedMap.remove(key)
        }

        val success = owner.sendAlarms(updatedMap)

        if (success) {
            owner.alarms = updatedMap

            if (hasNotification) {
                withContext(owner.api.dispatcher) { AlarmWriter(owner.api, mapOf(key to alarm)).write() }
            } else {
                withContext(owner.api.dispatcher) { AlarmDeleteByKeyContinuation(owner.api, key)() }
            }
        }

        delay(500L)

        // Emitted on failure too, with success set to false.
        owner.channel.emit(message.copy(success = success))
    }
}
