/*
 * Serializes a game with the store's format for the json column; any failure is logged with the
 * game's text and returns null.
 */
package app.database

import app.storage.LocalStore
import app.logging.error
import app.logging.logger
import com.selterex.domain.model.game.Game
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.encodeToString

internal suspend fun CoroutineScope.encodeGameJson(store: LocalStore, game: Game): String? {
    return try {
        store.format().encodeToString<Game>(game)
    } catch (e: Throwable) {
        error("encode: $game", e, logger(), true)
        null
    }
}
