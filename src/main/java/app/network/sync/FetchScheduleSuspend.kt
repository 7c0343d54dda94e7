/*
 * Calls getInjuries for a season, passing the schedule week's number and its game type key as
 * separate arguments, and returns the raw result as Any?.
 */
package app.network.sync

import com.selterex.domain.model.schedule.ScheduleWeek

class FetchScheduleSuspend(
    private val host: ScheduleApiHost,
    private val season: Int,
    private val scheduleWeek: ScheduleWeek,
) {
    suspend operator fun invoke(): Any? =
        host.api.getInjuries(season, scheduleWeek.number, scheduleWeek.gameType.key)
}
