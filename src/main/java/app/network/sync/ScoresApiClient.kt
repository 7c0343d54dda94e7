/*
 * Exposes a ScoresService and reports Dispatchers.IO through ApiProvider; unlike the host classes
 * it has no retry helper, and FetchPageSuspend and PostTeamKeysSuspend call its service directly.
 */
package app.network.sync

import app.api.ApiProvider
import app.api.ScoresService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

// The int argument is accepted but not stored.
class ScoresApiClient(
    val api: ScoresService,
    dispatchKind: Int,
) : ApiProvider {
    private val dispatcher: CoroutineDispatcher =
        Dispatchers.IO

    override fun getDispatcher(): CoroutineDispatcher {
        return this.dispatcher
    }
}
