/*
 * Upserts a map of alarms into the alarm table inside one transaction on the store's dispatcher. A
 * null game start is stored as -1 and each flag as 1 or 0, so AlarmLoader can read them back. The
 * batch commits only if every row is written.
 */
package app.database

import android.content.ContentValues

import app.logging.log
import app.logging.tagOf

import com.selterex.domain.model.alarm.Alarm
import com.selterex.domain.model.alarm.AlarmKey

import kotlinx.coroutines.withContext

class AlarmWriter(
    private val store: AlarmStore,
    private val alarms: Map<AlarmKey, Alarm>,
) {
    suspend fun write() = withContext(store.dispatcher) {
        val db = store.openHelper.writableDatabase
        db.beginTransaction()

        try {
            alarms.forEach { entry ->
                val alarmKey = entry.key
                val alarm = entry.value

                val values = ContentValues().apply {
                    this.put("compound_id", alarmKey.key)
                    this.put("game_start", alarm.gameStart ?: -1)
                    this.put("score", if (alarm.score) 1 else 0)
                    this.put("game_end", if (alarm.gameEnd) 1 else 0)
                    this.put("overtime", if (alarm.overtime) 1 else 0)
                    this.put("period_end", if (alarm.periodEnd) 1 else 0)
                    this.put("period_start", if (alarm.periodStart) 1 else 0)
                    this.put("close_game", if (alarm.closeGame) 1 else 0)
                    this.put("lead_change", if (alarm.leadChange) 1 else 0)
                    this.put("red_zone", if (alarm.redZone) 1 else 0)
                    this.put("penalty", if (alarm.penalty) 1 else 0)
                }

                // replaceOrThrow replaces a row that clashes on a unique key and throws on other
                // failures, which sends control to the catch below.
                db.replaceOrThrow("alarm", null, values)
            }

            db.setTransactionSuccessful()
        } catch (throwable: Throwable) {
            // The error is logged but not rethrown, so write returns normally. endTransaction
            // still rolls the batch back because it was never marked successful.
            log(2, null, throwable, tagOf(db))
        } finally {
            db.endTransaction()
        }
    }
}
