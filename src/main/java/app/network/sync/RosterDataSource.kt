package app.network.sync

import app.api.ApiProvider
import app.api.ScoresService
import app.request.performRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class RosterDataSource(val repository: ScoresService, private val dispatchKind: Int): ApiProvider {
    /**
     * This dispatcher is always Dispatchers.IO.
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * Both requestKey and block are handed to performRequest unchanged.
     */
    suspend fun execute(requestKey: Int, block: suspend () -> Any?) = performRequest(requestKey, block)

}
