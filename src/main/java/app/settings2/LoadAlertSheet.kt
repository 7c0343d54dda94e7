/*
 * Takes the first value StoreValueFlow yields with argument 0 and decodes it as an AlertInfoSheet
 * on the IO dispatcher. A null value returns null.
 */
package app.settings2

import com.selterex.domain.model.schedule.AlertInfoSheet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

suspend fun LoadAlertSheet(store: SettingsStore): AlertInfoSheet? {
    val serializer = store.serializer
    val key = StoreValueFlow(with(store) { context.dataStore }.data, store, 0).first()
        ?: return null
    return withContext(Dispatchers.IO) {
        // Unlike LoadAlertSheetCached, a decoding error here propagates to the caller.
        serializer.format().decodeFromString<AlertInfoSheet>(key as String)
    }
}
