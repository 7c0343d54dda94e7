/*
 * Like LoadAlertSheet, but it passes argument 1 and decodes through decodeSheet, so malformed JSON
 * yields null.
 */
package app.settings2

import com.selterex.domain.model.schedule.AlertInfoSheet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

suspend fun LoadAlertSheetCached(store: SettingsStore): AlertInfoSheet? {
    val json = store.serializer
    val key = StoreValueFlow(with(store) { context.dataStore }.data, store, 1).first()
        ?: return null
    return withContext(Dispatchers.IO) {
        // The withContext block's scope serves as decodeSheet's receiver and log tag.
        decodeSheet(json, key as String)
    }
}
