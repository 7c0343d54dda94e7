/*
 * Pushes the user's alarm settings to the server. Alarms are split by key kind into game and team
 * notification states, then wrapped with the device token and user id. The request is encoded and
 * posted as a plain-text body, and the result is whether the post succeeded.
 */
package app.network.sync

import app.analytics2.NotificationRequest
import app.scores.util.toNotificationState
import com.selterex.domain.model.alarm.Alarm
import com.selterex.domain.model.alarm.AlarmKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class SyncAlarmsSuspend(
    private val userId: String,
    private val deviceToken: String,
    private val alarms: Map<AlarmKey, Alarm>,
    private val api: ApiServices,
) {
    suspend operator fun invoke(): Boolean {
        // Keys that are neither game nor team are left out of the request, and list order follows
        // the map's iteration order.
        val gameAlarms = alarms.filter { it.key.isGame() }.map { (key, alarm) -> alarm.toNotificationState(key) }
        val teamAlarms = alarms.filter { it.key.isTeam() }.map { (key, alarm) -> alarm.toNotificationState(key) }
        val request = NotificationRequest(
            fcmToken = deviceToken,
            debugId = userId,
            gameNotifications = gameAlarms,
            teamNotifications = teamAlarms,
        )
        // Encoding runs on the IO dispatcher; a null result ends the sync with false before any
        // request is sent.
        val json = withContext(Dispatchers.IO) { api.localStore.encode(request) }
            ?: return false
        val body = json.toRequestBody("text/plain; charset=utf-8".toMediaType())
        // Exceptions thrown by postPush are not caught here and reach the caller.
        return api.api.postPush(body).isSuccessful
    }
}
