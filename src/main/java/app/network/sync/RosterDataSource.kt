/*
 * Wraps a ScoresService that the fetch classes reach through its repository property, and acts as
 * an ApiProvider that supplies the IO dispatcher and a retrying call helper.
 */
package app.network.sync

import app.api.ApiProvider
import app.api.ScoresService
import app.api.NetworkRetryCall
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import retrofit2.Response

class RosterDataSource(val repository: ScoresService, private val dispatchKind: Int): ApiProvider {
    /**
     * Every instance returns Dispatchers.IO.
     */
    override fun getDispatcher(): CoroutineDispatcher = Dispatchers.IO
    /**
     * Both requestKey and block are handed to NetworkRetryCall unchanged.
     */
    suspend fun <T> execute(requestKey: Int, block: suspend () -> Response<T>): T? = coroutineScope { NetworkRetryCall(requestKey, block) }

}
