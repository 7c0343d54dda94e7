/*
 * Suspends until the APS request reports back through ApsBidCallback, returning the bid response
 * or null when the request fails.
 */
package ads

import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.selterex.domain.model.ads.AdSlot
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun fetchBid(request: DTBAdRequest, slot: AdSlot): DTBAdResponse? =
    suspendCancellableCoroutine { cancellableContinuation ->
        request.loadAd(ApsBidCallback(slot, cancellableContinuation))
    }
