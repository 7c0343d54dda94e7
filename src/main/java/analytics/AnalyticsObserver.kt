/*
 * Connects analytics callbacks and the lifecycle to background upload work. Ad revenue with a
 * non-null code is saved to the repository on the given coroutine scope. On resume or stop, a
 * one-time worker is enqueued whenever the repository still holds pending entries. Screen and
 * tracked events are ignored here.
 */
package analytics

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics.AnalyticsListener
import app.nav.NavRoute
import app.analytics2.AdPriceEvent
import app.analytics2.AnalyticsRepository
import com.selterex.app.worker.SelteRexAnalyticsWorker
import com.selterex.domain.model.ads.AdScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

class AnalyticsObserver(
    private val context: Context,
    private val selteRexAnalyticsRepository: AnalyticsRepository,
    private val scope: CoroutineScope
) : AnalyticsListener, DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        // The pending check keeps a worker from being enqueued when nothing is waiting; onStop
        // repeats the same check.
        if (!selteRexAnalyticsRepository.pendingEntries.isEmpty()) {
            scheduleAnalyticsWorker()
        }
    }

    override fun onScreenEvent(event: NavRoute, map: LinkedHashMap<String, String>) = Unit

    override fun onTrackedEvent(event: NavRoute, map: Map<String, Any?>?) = Unit

    override fun onAdRevenue(price: Float, screen: AdScreen?, currency: String, adCode: String, code: String?) {
        // Revenue with a null code is dropped. The save is launched asynchronously, so it may
        // finish after this method returns.
        code?.let {
            scope.launch {
                selteRexAnalyticsRepository.saveAdRevenue(AdPriceEvent(price, currency, code, adCode, screen))
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        if (!selteRexAnalyticsRepository.pendingEntries.isEmpty()) {
            scheduleAnalyticsWorker()
        }
    }

    fun scheduleAnalyticsWorker() {
        // Each call enqueues a new unnamed request, so repeated resume and stop calls can queue
        // several workers.
        WorkManager.getInstance(context)
            .enqueue(OneTimeWorkRequest.Builder(SelteRexAnalyticsWorker::class.java).build())
    }
}
