/*
 * Looks up JSON for a game id and, when found, decodes it with localStore on the IO dispatcher
 * into a nullable GameDetailsResponse.
 */
package app.codec

import com.selterex.domain.response.GameDetailsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AppDependencies.loadGameDetails(gameId: String): GameDetailsResponse? {
    // Nothing stored returns null before any decoding happens.
    val json = apiClient.queryAll(gameId) ?: return null
    return withContext(Dispatchers.IO) {
        GameDetailsDecoder(localStore, json).invoke() as GameDetailsResponse?
    }
}
