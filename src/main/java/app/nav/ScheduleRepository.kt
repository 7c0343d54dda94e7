/*
 * Answers schedule questions (which week holds a moment or a game, which dates and months exist)
 * by reading dates and weeks from the cache `source`, while `refresh` reloads `store`, gated by a
 * one-minute timer. currentDate, the last cached date or today, anchors nextAvailableDate. weekAt
 * treats the first and last weeks in the list as the earliest and latest, so it relies on the
 * cache's order. Each answer reflects what the cache holds at the moment of the call.
 */
package app.nav

import app.codec.ScheduleRepository2 as ScheduleCache
import app.codec.GameRepository as ScheduleStore
import app.codec.SyncController
import com.selterex.domain.util.toLocalDateTime
import com.selterex.domain.model.app.AppLeague
import com.selterex.domain.model.game.Game
import com.selterex.domain.model.game.weekId
import com.selterex.domain.model.schedule.ScheduleWeek
import java.time.Instant
import java.time.LocalDate
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ScheduleRepository(
    val store: ScheduleStore,
    private val syncController: SyncController,
    val source: ScheduleCache
) {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * Gates refresh: the store is reloaded only when this timer reports expiry, and the timer is
     * reset after each load.
     */
    private val throttle = ExpiryTimer(1.toDuration(DurationUnit.MINUTES))
    val updates = source.updates
    /**
     * Result of the last load, returned unchanged while the timer has not expired; false until a
     * load has run.
     */
    private var fetched = false

    suspend fun refresh(): Boolean {
        if (throttle.isExpired("")) {
            fetched = store.loadSchedule()
            throttle.reset("")
        }
        return fetched
    }

    /**
     * A date later than currentDate is clamped to currentDate; otherwise the date moves forward a
     * day at a time until it hits a cached date or reaches currentDate. E.g. with cached dates May
     * 3, 7 and 10, May 4 yields May 7.
     */
    fun nextAvailableDate(date: LocalDate): LocalDate {
        var date = date
        if (currentDate().isBefore(date)) {
            return currentDate()
        }
        while (currentDate().isAfter(date)) {
            if (source.dates().contains(date)) {
                break
            }
            date = date.plusDays(1L)
        }
        return date
    }

    /**
     * Instants after the last week's last game start map to the last week, and those before the
     * first week's first game map to the first week. Otherwise the first week whose cutoff is
     * still ahead is chosen.
     */
    fun weekAt(instant: Instant, appLeague: AppLeague): ScheduleWeek {
        val weeks = source.weeks(appLeague)
        if (weeks.isEmpty()) {
            return ScheduleWeek.empty
        }
        if (instant.isAfter(weeks.last().lastGameStart)) {
            return weeks.last()
        }
        if (instant.isBefore(weeks.first().firstGameStart)) {
            return weeks.first()
        }
        for (week in weeks) {
            // A week lasts until 10:00 on the day after its last game
            if (instant.toLocalDateTime().isBefore(week.lastGameStartDate.atStartOfDay().plusDays(1L).plusHours(10L))) {
                return week
            }
        }
        return weeks.last()
    }

    /**
     * Returns the first day of each month from the first cached date's month through the last
     * one's; the loop compares month numbers only. E.g. dates Oct 5 to Dec 2 give Oct 1, Nov 1 and
     * Dec 1.
     */
    fun monthStarts(): List<LocalDate> {
        val date = source.dates().firstOrNull()
        if (date != null) {
            val start = date.withDayOfMonth(1)
            if (start != null) {
                var month: LocalDate = start
                val months = arrayListOf(month)
                val lastDate = source.dates().last()
                while (month.monthValue != lastDate.monthValue) {
                    month = month.plusMonths(1L)
                    months.add(month)
                }
                return months
            }
        }
        return emptyList()
    }

    /**
     * Last cached date, or today when the cache holds no dates.
     */
    fun currentDate(): LocalDate {
        return source.dates().lastOrNull() ?: LocalDate.now()
    }

    /**
     * Tries the game's weekId first. Failing that, it returns the first week in the game's league
     * whose first-to-last game start range contains the game's start, with both bounds inclusive;
     * otherwise it returns null.
     */
    fun weekForGame(game: Game): ScheduleWeek? {
        val week = findWeek(game.weekId, game.appLeague)
        if (week == null) {
            for (candidate in source.weeks(game.appLeague)) {
                if (game.start < candidate.firstGameStart || game.start > candidate.lastGameStart) {
                    continue
                } else {
                    return candidate
                }
            }
            return null
        }
        return week
    }

    /**
     * Linear scan in which the first week with a matching id wins; returns null if none matches.
     */
    fun findWeek(weekId: String, appLeague: AppLeague): ScheduleWeek? {
        for (schedule in source.weeks(appLeague)) {
            if (schedule.weekId == weekId) {
                return schedule
            }
        }
        return null
    }
}
