/*
 * Parses one stored game's JSON with the store's serialization format; any thrown error is logged
 * together with the raw JSON and returns null.
 */
package app.database

import app.storage.LocalStore
import app.logging.logError
import app.logging.logger
import com.selterex.domain.model.game.Game
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.decodeFromString

internal suspend fun CoroutineScope.decodeGameJson(store: LocalStore, json: String): Game? {
    return try {
        store.format().decodeFromString<Game>(json)
    } catch (e: Throwable) {
        logError("decode: ", json, logger(), e, true)
        null
    }
}
