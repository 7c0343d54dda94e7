package app.analytics2

import app.logging.Log2
import app.nav.LogIdProvider
import app.network.sync.ApiServices
import app.settings.SessionTracker
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Queues ad revenue events in memory until SelteRexAnalyticsWorker sends them to /req/analytics,
 * with the debug id and the session id.
 */
class AnalyticsRepository(
    private val remote: ApiServices,
    private val logIdProvider: LogIdProvider,
    private val sessionTracker: SessionTracker,
) {
    private val entries = mutableListOf<AdPriceEvent>()

    val pendingEntries: List<AdPriceEvent> get() = synchronized(entries) { entries.toList() }

    fun saveAdRevenue(event: AdPriceEvent) {
        synchronized(entries) { entries += event }
        Log2.debug(Log2.tag(this), "saved $event")
    }

    /** Sends what is pending in one request; it leaves the queue only once the server took it. */
    suspend fun upload(): Boolean {
        val batch = pendingEntries
        if (batch.isEmpty()) return true
        val request = AnalyticsRequest(logIdProvider.createId(), sessionTracker.getSessionId().value, adPriceEvents = batch)
        val payload = withContext(remote.dispatcher) { remote.localStore.encode(request) } ?: return false
        val sent = remote.api.postAnalytics(payload.toRequestBody("application/json".toMediaType())).isSuccessful
        if (sent) {
            // Entries are only appended, so the batch is the head of the queue.
            synchronized(entries) { repeat(batch.size) { entries.removeAt(0) } }
        }
        Log2.debug(Log2.tag(this), "uploaded ${batch.size} entries: $sent")
        return sent
    }
}
