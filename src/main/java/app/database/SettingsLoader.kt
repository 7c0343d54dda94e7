/*
 * Fetches the json stored for one class name from the settings table on the store's dispatcher,
 * returning null when no row exists or the text is blank.
 */
package app.database

import kotlinx.coroutines.withContext

class SettingsLoader(
    private val store: GameStore,
    private val className: String,
) {
    suspend fun load() = withContext(store.dispatcher) {
        val cursor = store.sqLite.readableDatabase.rawQuery(SQL, arrayOf(className))

        var json: String? = null

        while (cursor.moveToNext()) {
            // If several rows match, the last one the cursor reads wins.
            json = cursor.getString(cursor.getColumnIndexOrThrow("json"))
        }

        cursor.close()

        json.takeIf { !it.isNullOrBlank() }
    }

    private companion object {
        const val SQL = "SELECT * FROM settings WHERE class = ?"
    }
}
