/*
 * Encodes the response on the IO dispatcher and commits the bytes under key; a null encoding skips
 * the commit.
 */
package app.codec

import com.selterex.domain.response.GameDetailsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AppDependencies.persistGameDetails(
    key: String,
    response: GameDetailsResponse,
) {
    val bytes = withContext(Dispatchers.IO) { localStore.encode(response) } ?: return
    apiClient.commit(key, bytes)
}
