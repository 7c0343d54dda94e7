package app.codec

import app.network.sync.TeamApiHost as ApiService
import com.selterex.domain.model.player.details.PlayerDetailResponse
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DataSource(val api: ApiService) {
    /**
     * IO pool, so blocking calls run off the calling thread.
     */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /** The player's details from the server, or null when they can't be had. */
    suspend fun fetchPlayerDetails(leagueId: Int, playerCode: String): PlayerDetailResponse? =
        coroutineScope { PlayerDetailLoader(this@DataSource, leagueId, playerCode).load(this) }
}
