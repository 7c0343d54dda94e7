/*
 * Decodes a JSON string, passed in as key, into an AlertInfoSheet using the provider's format. Any
 * failure is logged and null is returned instead of an exception.
 */
package app.settings2

import com.selterex.domain.model.schedule.AlertInfoSheet
import app.storage.LocalStore as JsonProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.decodeFromString
import app.logging.logError
import app.logging.tagOf as tag

fun CoroutineScope.decodeSheet(serializer: JsonProvider, key: String): AlertInfoSheet? {
    return try {
        val json = serializer.format()
        json.decodeFromString<AlertInfoSheet>(key)
    } catch (e: Throwable) {
        // The CoroutineScope receiver supplies the tag for the log entry.
        logError("decode: ", key, tag(this), e, true)
        null
    }
}
