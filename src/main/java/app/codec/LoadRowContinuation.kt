package app.codec

import app.api.NetworkRetryCall
import app.network.sync.FetchPageSuspend
import com.selterex.domain.response.GameDetailsResponse
import kotlinx.coroutines.coroutineScope
import retrofit2.Response

/**
 * Fetches the game's details through the retry wrapper. It returns null when none are produced.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun AppDependencies.loadRow(gameId: Int): GameDetailsResponse? =
    coroutineScope { NetworkRetryCall(2) { FetchPageSuspend(managerImpl, gameId)() as Response<GameDetailsResponse> } }
