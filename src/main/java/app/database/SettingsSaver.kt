/*
 * Writes or clears the settings json for one class name on the store's dispatcher. Non-null json
 * replaces the row for that class, and null passes the class name to store.execute instead.
 */
package app.database

import android.content.ContentValues

import app.logging.log
import app.logging.tagOf

import kotlinx.coroutines.withContext

class SettingsSaver(
    private val json: String?,
    private val store: GameStore,
    private val className: String,
) {
    suspend operator fun invoke(): Unit = withContext(store.dispatcher) {
        when {
            json != null -> {
                val db = store.sqLite.writableDatabase
                try {
                    val values = ContentValues().apply {
                        put("json", json)
                        put("class", className)
                    }
                    db.replaceOrThrow("settings", null, values)
                } catch (throwable: Throwable) {
                    // Write failures are logged and swallowed, so invoke still returns normally.
                    log(6, null, throwable, tagOf(store))
                }
            }

            else -> {
                store.execute(className)
            }
        }
    }
}
