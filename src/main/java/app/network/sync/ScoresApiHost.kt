/*
 * Pairs a ScoresService with Dispatchers.IO, which getDispatcher reports to ApiProvider callers,
 * and adds a generic retry wrapper around Retrofit calls.
 */
package app.network.sync

import app.api.ApiProvider
import app.api.NetworkRetryCall
import app.api.ScoresService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import retrofit2.Response

class ScoresApiHost(
    val api: ScoresService,
    val dispatchKind: Int,
) : ApiProvider {
    private val dispatcher: CoroutineDispatcher =
        Dispatchers.IO

    override fun getDispatcher(): CoroutineDispatcher {
        return this.dispatcher
    }

    /**
     * NetworkRetryCall runs inside coroutineScope, so any work it starts must finish before
     * withRetry returns and is cancelled along with the caller; block must produce a Retrofit
     * Response.
     */
    suspend fun <T> withRetry(maxRetries: Int, block: suspend () -> Response<T>): T? =
        coroutineScope { NetworkRetryCall(maxRetries, block) }
}
