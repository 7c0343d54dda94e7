/*
 * Requests a player's details with retries, and on any failure logs the error at error priority,
 * tagged from the caller's scope, and returns null.
 */
package app.codec

import app.logging.Log2 as Logger
import com.selterex.domain.model.player.details.PlayerDetailResponse
import kotlinx.coroutines.CoroutineScope

class PlayerDetailLoader(private val dataSource: DataSource, private val playerId: Int, private val playerCode: String) {
    suspend fun load(scope: CoroutineScope): PlayerDetailResponse? {
        return try {
            dataSource.api.withRetry(2) { dataSource.api.api.getPlayerDetails(playerId, playerCode) }
        } catch (e: Throwable) {
            // priority 6 is Android's ERROR level
            Logger.log(6, null, e, Logger.tagFor(scope))
            null
        }
    }
}
