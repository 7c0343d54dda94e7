package app.codec

import com.selterex.domain.model.schedule.ScheduleWeek

/**
 * Fetches a schedule week from the API, retrying up to two times.
 */
class ScheduleWeekContinuation(
    private val r: ScheduleRepository,
    private val w1: Int,
    private val w2: ScheduleWeek
) {

    suspend fun invoke(): Any? {
        val fetchScheduleSuspend = r.api
        // The result is untyped and uses the same retry count as the roster fetch.
        return fetchScheduleSuspend.withRetry(2) {
            fetchScheduleSuspend.api.getInjuries(w1, w2.number, w2.gameType.key)
        }
    }

}
