/*
 * Reads every row of the alarm table on the store's dispatcher and rebuilds a map from alarm key
 * to Alarm settings. Each row's compound id is parsed into a key, and its integer columns are
 * turned into flags. This is the read side of the layout AlarmWriter stores.
 */
package app.database

import com.selterex.domain.model.alarm.Alarm
import com.selterex.domain.model.alarm.AlarmKey

import kotlinx.coroutines.withContext

class AlarmLoader(
    private val store: AlarmStore,
) {
    suspend fun load(): Map<AlarmKey, Alarm> = withContext(store.dispatcher) {
        val cursor = store.openHelper.readableDatabase.rawQuery(SQL, arrayOf())

        val map = mutableMapOf<AlarmKey, Alarm>()

        while (cursor.moveToNext()) {
            val compoundId = cursor.getString(cursor.getColumnIndexOrThrow("compound_id"))
            // Rows whose compound id AlarmKey.from turns into null are skipped without failing the
            // load.
            val alarmKey = AlarmKey.from(compoundId) ?: continue
            // AlarmWriter stores -1 when there is no game start, and any negative value here
            // becomes null; 0 and above are kept.
            val gameStart = cursor.getInt(cursor.getColumnIndexOrThrow("game_start")).takeIf { it > -1 }
            // Each flag is true only when the column holds exactly 1, so 0 or any other number
            // reads as false.
            val score = cursor.getInt(cursor.getColumnIndexOrThrow("score")) == 1
            val gameEnd = cursor.getInt(cursor.getColumnIndexOrThrow("game_end")) == 1
            val periodEnd = cursor.getInt(cursor.getColumnIndexOrThrow("period_end")) == 1
            val closeGame = cursor.getInt(cursor.getColumnIndexOrThrow("close_game")) == 1
            val overtime = cursor.getInt(cursor.getColumnIndexOrThrow("overtime")) == 1
            val leadChange = cursor.getInt(cursor.getColumnIndexOrThrow("lead_change")) == 1
            val redZone = cursor.getInt(cursor.getColumnIndexOrThrow("red_zone")) == 1
            val periodStart = cursor.getInt(cursor.getColumnIndexOrThrow("period_start")) == 1
            val penalty = cursor.getInt(cursor.getColumnIndexOrThrow("penalty")) == 1

            val alarm = Alarm(
                gameStart = gameStart,
                score = score,
                gameEnd = gameEnd,
                periodEnd = periodEnd,
                periodStart = periodStart,
                overtime = overtime,
                closeGame = closeGame,
                leadChange = leadChange,
                redZone = redZone,
                penalty = penalty,
            )

            // If two rows parse to the same key, the later row overwrites the earlier one.
            map[alarmKey] = alarm
        }

        cursor.close()

        map
    }

    private companion object {
        const val SQL = "SELECT * FROM alarm"
    }
}
