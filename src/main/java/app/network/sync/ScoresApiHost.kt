package app.network.sync

import app.api.ApiProvider
import app.api.ScoresService
import app.network.retry
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ScoresApiHost(
    val api: ScoresService,
    val dispatchKind: Int,
) : ApiProvider {
    /**
     * This is always Dispatchers.IO. dispatchKind is stored but never chooses the dispatcher.
     */
    private val dispatcher: CoroutineDispatcher =
        Dispatchers.IO

    override fun getDispatcher(): CoroutineDispatcher {
        return this.dispatcher
    }

    /**
     * Hands the block to the shared retry helper unchanged.
     */
    suspend fun withRetry(maxRetries: Int, block: suspend () -> Any?): Any? =
        retry(maxRetries, block)
}
